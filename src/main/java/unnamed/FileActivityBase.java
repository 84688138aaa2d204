/*
 * Shared base for the file-handling activities. It turns media probe results into decoder alerts,
 * builds a menu of ways to earn points, launches the local and online file pickers, and saves a
 * file to a location the user picks in the system document creator. Picker and save flows start an
 * activity for result and return through onActivityResult. That method routes the two fixed picker
 * codes to overridable callbacks and the save code to the PendingSave held in fileSaver. onResume
 * sends users who have not accepted privacy terms to the welcome screen before any interstitial is
 * shown.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fuyou.aextrator.R;
import com.garrolix.aextrator.AEApp;
import com.garrolix.aextrator.activity.AEAccountCenterActivity;
import com.garrolix.aextrator.activity.AEWelcomeActivity;
import com.garrolix.libs.android.common.activity.FileLibraryActivity;
import com.garrolix.libs.android.plugins.activity.AdComplaintActivity;
import com.garrolix.libs.android.plugins.activity.AdFeedbackTucaoActivity;
import com.garrolix.libs.android.plugins.activity.AdFileLibraryActivity;
import com.garrolix.libs.android.plugins.activity.AdMediaMaterialLibrayActivity;
import com.garrolix.libs.android.plugins.pay.activity.UnifyPayVipActivity;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

public abstract class FileActivityBase extends BaseActivity {

    public static final int AD_IN_PER_ITEMS = 3;
    public static final long DEFAIL_AD_DELAY = 30 * 1000; // 30 second
    public static final long DEFAIL_AD_INTERVAL = 2 * 60 * 1000 + 30 * 1000; // 2 minute + 30 second
    /**
     * Fixed picker codes, checked first in onActivityResult; the save flow uses a random code
     * instead.
     */
    public static final int REQUEST_CODE_PICK_FILES = 101;
    public static final int REQUEST_CODE_PICK_ONLINE_MATERIALS_FILES = 102;

    /**
     * Carries the stream, size, callback and request code of a save from saveFileToPhoneStorage to
     * its result in onActivityResult.
     */
    private PendingSave fileSaver;

    public FileActivityBase() {
        PendingSave saver = new PendingSave();
        // -1 matches none of the codes this class issues (101, 102, or 0 to 65534), so no result
        // is treated as a save before a save begins.
        saver.requestCode = -1;
        saver.totalSize = Long.MAX_VALUE;
        saver.context = null;
        saver.inputStream = null;
        saver.saving = false;
        saver.callback = null;
        fileSaver = saver;
    }

    /**
     * Looks the point up in AudioKitStorage.settingsJson and tracks the mapped value instead when
     * it has non-empty text. For example, if the map sends "point_116" to "p2", a click on "p2" is
     * recorded. A missing map, a missing key or empty text keeps the original name.
     */
    public static void checkPoint(Context context, String point) {
        AnalyticsTracker tracker = AnalyticsTracker.getInstance();
        Map settings = AudioKitStorage.settingsJson;
        if (settings != null && settings.containsKey(point)) {
            Object obj = AudioKitStorage.settingsJson.get(point);
            if (obj != null && !StringUtils.isEmpty(obj.toString())) {
                point = obj.toString();
            }
        }
        tracker.trackClick(context, point);
    }

    public static String encryptCmd(String _message) {
        return ScriptUtils.encrypt(_message);
    }

    public View getContentRootView() {
        return getView(R.id.view_content_root);
    }

    @NonNull
    @Override
    public AEApp getApp() {
        return (AEApp) super.getApp();
    }

    public SQLiteDatabase getDb() {
        return getApp().database;
    }

    /**
     * The preference defaults to true, and then nothing is excluded (null). When it is false, two
     * strings are returned: the storage root plus "/Android", and the storage root plus "/.".
     */
    @Nullable
    public static String[] getDeepSearchExcludePaths(Context context) {
        boolean deep = ActivityAction.getInstance(context).getBoolean("PREF_KEY_INCLUDE_HIDDEN_FILES", Boolean.TRUE);
        return deep ? null : new String[]{
                Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android",
                Environment.getExternalStorageDirectory().getAbsolutePath() + "/."};
    }

    @Nullable
    public String[] getDeepSearchExcludePaths() {
        return getDeepSearchExcludePaths(this);
    }

    /**
     * Returns true when any audio stream is not decodable, and also when the probe is null or
     * lists no audio streams. It returns false only when at least one stream exists and all are
     * decodable. The loop does not stop early, so it visits every stream.
     */
    public static boolean unSupportAudioDecoder(@Nullable MediaProbeResult mediaInfo) {
        if (mediaInfo != null) {
            List<ChapterInfo> audioStreams = mediaInfo.audioStreams;
            if (audioStreams != null && audioStreams.size() > 0) {
                boolean unSupportAudioDecoder = false;
                for (ChapterInfo streamInfo : audioStreams) {
                    if (!streamInfo.decodable) {
                        unSupportAudioDecoder = true;
                    }
                }
                return unSupportAudioDecoder;
            }
        }
        return true;
    }

    /**
     * When the decoder check fails, an mpegh_3d_audio stream (codec name trimmed and compared
     * ignoring case) gets a dialog whose positive button hands the probe, loader and listener to
     * DecoderFallbackListener. Any other failure shows the unsupported-decoder alert. Returns true
     * whenever a dialog was shown and false when decoding is supported.
     */
    public static boolean tryToDecodeRareFormats(FileActivityBase context,@Nullable MediaProbeResult mediaInfo,
                                           Object loader, ItemListener itemListener) {
        if (FileActivityBase.unSupportAudioDecoder(mediaInfo)) {
            if (mediaInfo != null) {
                List<ChapterInfo> audioStreams = mediaInfo.audioStreams;
                if (audioStreams != null && audioStreams.size() > 0) {
                    for (ChapterInfo streamInfo : audioStreams) {
                        if (streamInfo != null
                                && StringUtils.isNotEmpty(streamInfo.codecName)
                                && "mpegh_3d_audio".equalsIgnoreCase(streamInfo.codecName.trim())) {
                            int resId2 = R.string.lib_plugins_wxts;
                            int resId3 = R.string.yxjmts;
                            int resId4 = R.string.lib_plugins_hd;
                            int resId5 = R.string.lib_common_qx;
                            context.alert(resId2, resId3, resId4,
                                    new DecoderFallbackListener(context, mediaInfo, loader, itemListener),
                                    resId5, new SettingsRequest(context, 6));
                            return true;
                        }
                    }
                }
            }
            context.alertUnSupportAudioDecoderAndFinish(mediaInfo);
            return true;
        }
        return false;
    }

    public boolean tryToDecodeRareFormats(@Nullable MediaProbeResult probeResult,
                                             Object loader, ItemListener itemListener) {
        return tryToDecodeRareFormats(this, probeResult, loader, itemListener);
    }

    public boolean recordAfterDone() {
        return app.config.getBooleanValue("record_after_done");
    }

    /**
     * For a positive configured score such as 5, the resource is formatted with -5 and wrapped as
     * " (...)". A missing, zero or negative value gives "", so callers can append the result
     * unconditionally.
     */
    public String featureScoreText(String fixFlagId) {
        Integer requestScore = app.config.getInteger(fixFlagId);
        if (requestScore != null && requestScore > 0) {
            return " (" + getString(R.string.lib_plugins_jfbh, -requestScore) + ")";
        }
        return "";
    }

    /**
     * A null userInfo shows the login prompt and stops. Otherwise it builds two lists kept
     * index-aligned, labels and their actions. It adds SettingsRequest code 7 when accounts are
     * enabled, and code 8 when the "reward_ad_score_enable" config is also on and AdManager holds
     * reward ads. It adds code 9 when userInfo.signedIn is false. A cancel entry always comes
     * last. BackgroundTask2 receives both lists on the UI thread.
     */
    @Override
    public void toGetMorePoints() {
        UserInfo userInfo = getApp().userInfo;
        if (userInfo == null) {
            alertNeedLogin();
            return;
        }

        List<String> matterStrings = new ArrayList<>();
        List onRequests = new ArrayList<>();

        if (this.app.accountEnabled) {
            matterStrings.add(getString(R.string.qwgmjf));
            onRequests.add(new SettingsRequest(this, 7));
        }

        AppContext app = this.app;
        if (app.accountEnabled && app.config.getBooleanValue("reward_ad_score_enable")) {
            ArrayList rewardAds = AdManager.getInstance().rewardAds;
            if (rewardAds != null && rewardAds.size() > 0) {
                matterStrings.add(getString(R.string.gkgghdjf, userInfo.rewardAdScore + ""));
                onRequests.add(new SettingsRequest(this, 8));
            }
        }

        if (!userInfo.signedIn) {
            matterStrings.add(getString(R.string.qwqdhqdsjf, userInfo.signScore + ""));
            onRequests.add(new SettingsRequest(this, 9));
        }

        matterStrings.add(getString(R.string.lib_common_qx));
        onRequests.add(new CancelAction(14));

        runOnSafeUiThread(new BackgroundTask2(6, this, matterStrings, onRequests));
    }

    @Override
    public void onAccountCenter() {
        Intent intent = new Intent(this, AEAccountCenterActivity.class);
        startActivity(intent);
        checkPoint(getApp(), "point_116");
    }

    /**
     * The int is passed on as the maximum number of selected files.
     */
    public void pickFiles(Set<String> extensions, int mode) {
        pickFiles(extensions.toArray(new String[0]), mode);
    }

    /**
     * The result returns under REQUEST_CODE_PICK_FILES and is passed to onFilePickResult.
     */
    public void pickFiles(String[] extensions, int maxSelectedFileCount) {
        AdFileLibraryActivity.startFileLibrary(this, AudioKitStorage.getKitStorageDir(getApp()),
                extensions, maxSelectedFileCount, REQUEST_CODE_PICK_FILES);
    }

    /**
     * Hook for subclasses: success false comes with null files, success true with a possibly empty
     * array.
     */
    public void onFilePickResult(boolean success, String[] files) {
    }

    /**
     * The result returns under REQUEST_CODE_PICK_ONLINE_MATERIALS_FILES as the path of a file
     * holding a JSON list.
     */
    public void pickOnlineMaterialFiles(int materialType, int maxCnt) {
        Intent intent = new Intent(this, AdMediaMaterialLibrayActivity.class);
        intent.putExtra("MATERIAL_TYPE", materialType);
        intent.putExtra("KEY_REQUEST_MAX_FILES", maxCnt);
        startActivityForResult(intent, REQUEST_CODE_PICK_ONLINE_MATERIALS_FILES);
    }

    /**
     * Hook for subclasses: success true gives a possibly empty array, false gives null.
     */
    public void onOnlineMaterialFilePickResult(boolean success, String[] files) {

    }

    /**
     * Only the part after the last '/' is validated, so "music/a.mp3" checks "a.mp3". An empty or
     * invalid name shows an alert. When the config has a "rename_ad" object, the alert gets a
     * second button that passes an AdInfo built from it to DialogClickHandler. Returns true when
     * the name is not legal.
     */
    public boolean fileNameNotLegalAndAlert(String inputFileName) {
        boolean notEmpty = !StringUtils.isEmpty(inputFileName);

        String fileName = inputFileName;
        if (notEmpty && fileName.contains("/")) {
            fileName = fileName.substring(fileName.lastIndexOf("/") + 1);
        }

        boolean legalName = notEmpty && FileUtils.isValidName(fileName);
        if (!legalName) {
            JSONObject renameAd = getApp().config.getJSONObject("rename_ad");
            if (renameAd == null) {
                alert(getString(R.string.ts), getString(R.string.wjhytszf, fileName),
                        getString(R.string.qd), new SettingsRequest(this, 0));
            } else {
                AdInfo adInfo = new AdInfo(renameAd);
                alert(getString(R.string.ts), getString(R.string.wjhytszf, fileName),
                        getString(R.string.qd), new SettingsRequest(this, 5),
                        getString(R.string.rhgm), new DialogClickHandler(15, this, adInfo));
            }
        }

        return !legalName;
    }

    /**
     * Compares the decimal text of the channel id: 12001 and 1001 give true, 10010 gives false.
     */
    public boolean isGoogleChannel() {
        int chId = getApp().channelId;
        return String.valueOf(chId).endsWith("001");
    }

    /**
     * Shows the error alert when the probe is null, has no audio streams, or has an undecodable
     * stream. The message names the codec of the last undecodable stream, or "0" when there is no
     * stream to name.
     */
    public void alertUnSupportAudioDecoderAndFinish(@Nullable MediaProbeResult mediaInfo) {
        boolean unSupportAudioDecoder = false;
        String nameString = "0";
        if (mediaInfo != null) {
            List<ChapterInfo> audioStreams = mediaInfo.audioStreams;
            if (audioStreams != null && audioStreams.size() > 0) {
                for (ChapterInfo streamInfo : audioStreams) {
                    if (!streamInfo.decodable) {
                        unSupportAudioDecoder = true;
                        nameString = streamInfo.codecName;
                    }
                }
            } else {
                unSupportAudioDecoder = true;
            }
        } else {
            unSupportAudioDecoder = true;
        }
        if (unSupportAudioDecoder) {
            alert(getString(R.string.cw), getString(R.string.jmqwzd, nameString),
                    getString(R.string.qd), new SettingsRequest(this, 1));
        }
    }

    /**
     * Opens the source stream first, so an unopenable file reports code 2 "open file error" and
     * launches nothing. With a MIME type, it stores the stream, callback and size in fileSaver and
     * asks the system document creator for a location, with the file name as the suggested title.
     * The copy runs later, from onActivityResult. An empty MIME type reports code 2 "param error"
     * and resets the saver.
     */
    public void saveFileToPhoneStorage(File src, SaveCallback callback) {
        PendingSave fileSaver = this.fileSaver;
        String name = src.getName();
        String mimeType = FileUtils.getMimeType(src.getName());
        FileInputStream stream;
        try {
            stream = new FileInputStream(src);
        } catch (Exception e) {
            e.printStackTrace();
            fileSaver.reset();
            if (callback != null) {
                callback.onResult(2, "open file error");
            }
            return;
        }
        fileSaver.saving = true;
        long length = src.length();
        if (!StringUtils.isEmpty(mimeType)) {
            fileSaver.context = getApplicationContext();
            fileSaver.inputStream = stream;
            fileSaver.callback = callback;
            fileSaver.totalSize = length;
            // File.length() gives 0 when the size is unknown, so zero or negative sizes become
            // Long.MAX_VALUE, the constructor's starting value.
            if (length <= 0L) {
                fileSaver.totalSize = Long.MAX_VALUE;
            }
            Intent intent = new Intent("android.intent.action.CREATE_DOCUMENT");
            intent.addCategory("android.intent.category.OPENABLE");
            intent.setType(mimeType);
            intent.putExtra("android.intent.extra.TITLE", name);
            // a random request code marks the result of this save in onActivityResult
            startActivityForResult(intent, fileSaver.requestCode = new java.util.Random().nextInt(65535));
            return;
        }
        if (callback != null) {
            callback.onResult(2, "param error");
        }
        fileSaver.reset();
    }

    /**
     * The two picker codes are checked first and always return. Any other code is a save result
     * only if it equals fileSaver.requestCode, and unmatched codes go to the superclass. For a
     * save, an OK result with a URI hands fileSaver and the URI to a background TaskRunner.
     * Missing data or a missing URI, a cancel, or any other result code reports to the callback (1
     * for cancel, 2 otherwise) and resets the saver.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_PICK_FILES) {
            if (resultCode == RESULT_OK && data != null) {
                List<String> files = FileLibraryActivity.readSelectedFiles(data);
                if (files != null && !files.isEmpty()) {
                    onFilePickResult(true, files.toArray(new String[0]));
                } else {
                    // An OK result without selections still counts as success, with an empty
                    // array.
                    onFilePickResult(true, new String[0]);
                }
            } else {
                onFilePickResult(false, null);
            }
            return;
        }
        if (requestCode == REQUEST_CODE_PICK_ONLINE_MATERIALS_FILES) {
            if (resultCode == RESULT_OK && data != null) {
                List<String> files = new ArrayList<>();
                String filePath = data.getStringExtra("KEY_SELECTED_FILES");
                if (!StringUtils.isEmpty(filePath)) {
                    File listFile = new File(filePath);
                    if (listFile.exists()) {
                        String fileList = FileUtils.readText(listFile);
                        if (!StringUtils.isEmpty(fileList)) {
                            // A missing path, a missing file or empty text leaves the list empty,
                            // so success still gives an array.
                            files = JSON.parseArray(fileList, String.class);
                        }
                    }
                }
                onOnlineMaterialFilePickResult(true, files.toArray(new String[0]));
            } else {
                onOnlineMaterialFilePickResult(false, null);
            }
            return;
        }
        boolean handled = requestCode == fileSaver.requestCode;
        if (handled) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    Uri uri = data.getData();
                    if (uri != null) {
                        // fileSaver is not reset here; the background task gets it along with the
                        // URI.
                        TaskExecutor.execute(new TaskRunner(8, fileSaver, uri));
                    } else {
                        SaveCallback callback = fileSaver.callback;
                        if (callback != null) {
                            callback.onResult(2, "uri is null");
                        }
                        fileSaver.reset();
                    }
                } else {
                    SaveCallback callback = fileSaver.callback;
                    if (callback != null) {
                        callback.onResult(2, "data is null");
                    }
                    fileSaver.reset();
                }
            } else if (resultCode == RESULT_CANCELED) {
                SaveCallback callback = fileSaver.callback;
                if (callback != null) {
                    callback.onResult(1, "cancel");
                }
                fileSaver.reset();
            } else {
                SaveCallback callback = fileSaver.callback;
                if (callback != null) {
                    callback.onResult(2, "save faild");
                }
                fileSaver.reset();
            }
        }
        if (!handled) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void feedback() {
        AdFeedbackTucaoActivity.start(this, app.feedbackUrl,
                getString(R.string.fklx), String.valueOf(app.channelId));
    }

    public void sendEmail() {
        super.sendEmail(getString(R.string.email), getString(R.string.app_name), "");
    }

    /**
     * Returns true for the three items handled here and defers every other item to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.action_account) {
            onAccountCenter();
        } else if (item.getItemId() == R.id.action_vip) {
            startActivity(new Intent(this, UnifyPayVipActivity.class));
        } else if (item.getItemId() == R.id.action_complaint) {
            Intent intent = new Intent(this, AdComplaintActivity.class);
            // The complaint screen gets the kit storage directory as its save root.
            intent.putExtra("SAVE_PATH_ROOT", AudioKitStorage.getKitStorageDir(app));
            startActivity(intent);
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The welcome activity is exempt, so it never redirects to itself. Every other activity
        // redirects and finishes while privacy is not accepted, and no interstitial is shown.
        if (!getApp().privacyAccepted && !this.getClass().equals(AEWelcomeActivity.class)) {
            startActivity(new Intent(this, AEWelcomeActivity.class));
            finish();
            return;
        }
        showInterstitial();
    }

}
