/*
 * Runs one of many small jobs, picked by an integer code stored with two untyped slots, a target
 * and an argument, which each branch casts to the types that code needs. The jobs serve several
 * screens and audio parts: refreshing waveform views and lists, running a native noise script and
 * saving its output, importing a shared file into app storage with progress, dropping duplicate
 * paths, turning a JSON array into video sources, and passing on audio route changes. Some
 * branches build and post more instances of this class, so work moves between threads: code 8
 * posts code 9, code 14 posts code 15, and code 26 posts code 27. The fade-screen constructor maps
 * to code 100, which hands a boxed step number to runFadeStep.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.AudioRouting;
import android.net.Uri;
import android.os.Handler;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.RadioButton;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.AEApp;
import com.garrolix.aextrator.activity.AEFadeActivity;
import com.garrolix.aextrator.activity.AENoiseActivity;
import com.garrolix.aextrator.activity.AEPitchActivity;
import com.garrolix.aextrator.activity.AERecordActivity;
import com.garrolix.aextrator.activity.AESlkToMp3Activity;
import com.garrolix.aextrator.activity.AETemplateActivity;
import com.garrolix.aextrator.activity.AETempoActivity;
import com.garrolix.aextrator.activity.AEVideoExtractActivity;
import com.garrolix.aextrator.activity.AEVocalActivity;
import com.garrolix.aextrator.activity.AEVoiceMsgActivity;
import com.garrolix.aextrator.activity.AEWelcomeActivity;
import com.garrolix.aextrator.entity.Format;
import com.garrolix.libs.android.common.imagepicker.activity.AlbumPickerActivity;
import com.garrolix.libs.android.plugins.ad.AdmobAd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A tagged runnable: one class holds every branch, and the pair of slots means whatever its
 * taskType says, so the three fields must be set together to a matching combination.
 */
public final class UiTask implements Runnable {
    /**
     * Picks the branch in run; codes 0 to 28 and 100 have their own branches, and any other value
     * falls to the default loading-dialog branch.
     */
    public final int taskType;
    /**
     * Receiver of the work, cast in run to the type its code expects; for code 18 it holds the
     * AtomicBoolean guard instead of a screen.
     */
    public final Object target;
    /**
     * Payload, also cast per code; codes 0, 2, 3, 7, 11 and 16 check it or its partner for null,
     * while other branches use it directly.
     */
    public final Object argument;

    /**
     * Builds a code-18 task; the ad parameter is not stored, so only the flag and the callback
     * reach run.
     */
    public UiTask(AdmobAd adsLabel, AtomicBoolean flag, AdCallback callback) {
        this.taskType = 18;
        this.target = flag;
        this.argument = callback;
    }

    /**
     * General form: the caller chooses a code and must pass a target and argument of the types
     * that branch casts to.
     */
    public UiTask(int taskType, Object target, Object argument) {
        this.taskType = taskType;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            case 0:
            {
                AENoiseActivity activity = (AENoiseActivity) this.target;
                ChapterInfo chapter = (ChapterInfo) this.argument;
                activity.totalTimeText.setText(TextFormat.formatDuration(activity.durationSeconds));
                // Divides the track length by the wave view's pixel width to get the time each
                // waveform column covers; loadWaveform gets this span with the input path.
                double toSeconds = activity.durationSeconds / activity.waveView.getWidth();
                activity.audioLoader.loadWaveform(activity.inputPath, toSeconds);
                if (chapter != null) {
                    // Integer division: a sample rate of 1000 or 1001 both give a maximum of 480.
                    // A null chapter leaves both maxima unchanged.
                    int halfSamples = (chapter.sampleRate / 2) - 20;
                    activity.highPassSeekBar.setMax(halfSamples);
                    activity.lowPassSeekBar.setMax(halfSamples);
                }
                return;
            }
            case 1:
            {
                AENoiseActivity activity = (AENoiseActivity) this.target;
                String maskPath = (String) this.argument;
                File sourceFile = new File(activity.inputPath);
                boolean success = false;
                File resultFile = null;

                // Intermediate output built from the source file; it is removed at the end of this
                // branch whether or not the job succeeded.
                File workOutput = AudioKitStorage.buildOutputFile(activity.getApp(), null, sourceFile, null);
                String duration = TextFormat.formatDuration(activity.durationSeconds);

                // Fills the noise template in this order: input path, mask path, formatted
                // duration, intermediate output path, so the template's four slots must follow
                // that order.
                String script = String.format(Locale.ENGLISH, AENoiseActivity.scriptTemplate,
                        activity.inputPath, maskPath, duration, workOutput.getAbsolutePath());
                script = FileActivityBase.encryptCmd(script);

                // The returned boolean decides everything below, so this call must finish the
                // native run before it returns.
                success = NativeMediaExecutor.executeChecked(script, new ActivityAction(3, activity), true, true);

                if (success) {
                    String dirSuffix = activity.getString(R.string.ypjz);
                    // The folder label is lowercased, trimmed and has spaces turned into
                    // underscores, so a label "A B" becomes "a_b" in the final file's location.
                    resultFile = StringUtil.createOutputFile("_", dirSuffix.replace(" ", "_").toLowerCase().trim(), activity.getApp(), sourceFile.getName(), null);
                    // A failed copy deletes both the intermediate and any partial final file, so
                    // the failure path keeps neither.
                    success = FileUtils.copyFile(workOutput, resultFile);
                    if (!success) {
                        if (workOutput.exists()) {
                            workOutput.delete();
                        }
                        if (resultFile.exists()) {
                            resultFile.delete();
                        }
                    }
                }

                // Success needs both the copy result and a valid final file; a copy that reports
                // success but yields an invalid file still takes the error alert.
                if (success && FileUtils.isValidFile(resultFile)) {
                    FileActivityBase.checkPoint(activity.getApp(), "point_181");
                    // Record handed to the loader: type 9, the final file, and the creation time
                    // in epoch milliseconds.
                    AudioClip newClip = new AudioClip();
                    newClip.type = 9;
                    newClip.file = resultFile;
                    newClip.createdAt = System.currentTimeMillis();
                    activity.audioLoader.addRecord(newClip);
                    activity.toastSnackAction(activity.getContentRootView(), activity.getString(R.string.clwc), activity.getString(R.string.lib_plugins_hd), new DismissClickListener(activity, 0));
                    // Feature score is deducted only on this success path, after the record is
                    // added and the snackbar shown.
                    activity.asyncDeductFeatureScore("noise_score", activity.getString(R.string.ypjz));
                } else {
                    activity.alert(R.string.ts, R.string.clsb, R.string.qd, new AlertClickListener(activity, 1));
                    FileActivityBase.checkPoint(activity.getApp(), "point_182");
                }

                if (workOutput.exists()) {
                    workOutput.delete();
                }
                // Dialog is hidden on both paths, after the intermediate file is cleaned up.
                activity.hideProgressDialog();
                return;
            }
            case 2:
            {
                AENoiseActivity activity = (AENoiseActivity) this.target;
                float[] amps = (float[]) this.argument;
                // Clears the old background first; more than one amplitude shows the plain wave
                // color, while null or a single value falls back to the placeholder image.
                activity.waveView.setBackground(null);
                if (amps != null && amps.length > 1) {
                    activity.waveView.setBackgroundColor(activity.getResources().getColor(R.color.wave_bg));
                } else {
                    activity.waveView.setBackgroundResource(R.mipmap.ae_music_wave);
                }
                activity.waveView.setAmps(amps);
                activity.refreshControls();
                return;
            }
            case 3:
            {
                AEPitchActivity activity = (AEPitchActivity) this.target;
                float[] amps = (float[]) this.argument;
                // Same background rule as code 2, for the pitch screen, which then refreshes its
                // labels.
                activity.waveView.setBackground(null);
                if (amps != null && amps.length > 1) {
                    activity.waveView.setBackgroundColor(activity.getResources().getColor(R.color.wave_bg));
                } else {
                    activity.waveView.setBackgroundResource(R.mipmap.ae_music_wave);
                }
                activity.waveView.setAmps(amps);
                activity.updateLabels();
                return;
            }
            case 4:
            {
                AERecordActivity activity = (AERecordActivity) this.target;
                ArrayList devices = (ArrayList) this.argument;
                // The adapter takes the argument list itself, not a copy, so later changes to that
                // list show on the next refresh.
                activity.adapter.items = devices;
                activity.adapter.notifyDataSetChanged();
                return;
            }
            case 5:
            {
                AESlkToMp3Activity activity = (AESlkToMp3Activity) this.target;
                String[] newPaths = (String[]) this.argument;
                ArrayList<AudioItem> listItems = activity.items;
                int conflictCount = 0;
                // Each new path is compared case-insensitively with every listed file's absolute
                // path; a match is counted and skipped. Because each accepted path joins listItems
                // at once, a repeat within the same batch is caught too: adding "a" then "A" to an
                // empty list keeps "a" and counts one conflict.
                for (String newPath : newPaths) {
                    boolean duplicate = false;
                    for (AudioItem existItem : listItems) {
                        if (existItem.file.getAbsolutePath().equalsIgnoreCase(newPath)) {
                            duplicate = true;
                            break;
                        }
                    }
                    if (duplicate) {
                        conflictCount++;
                    } else {
                        File newFile = new File(newPath);
                        AudioItem item = new AudioItem();
                        item.file = new File(newPath);
                        // New items start at status 1 and type 1; a file that fails the SLK check
                        // gets status 6 but is still added.
                        item.status = 1;
                        item.type = 1;
                        if (!SlkFiles.isSlkFile(newFile)) {
                            item.status = 6;
                        }
                        listItems.add(item);
                    }
                }
                if (conflictCount > 0) {
                    // The toast shows only when at least one path was skipped, with the count as
                    // the format argument.
                    activity.toastInfo(activity.getString(R.string.ywnglddsgcfwj, conflictCount));
                }
                activity.hideProgressDialog();
                // The list refresh runs as a separate UI task, after the dialog is hidden.
                activity.runOnSafeUiThread(new ActivityUiTask(activity, 2));
                return;
            }
            case 6:
            {
                AETemplateActivity activity = (AETemplateActivity) this.target;
                Format formatInfo = (Format) this.argument;
                int channelOption = 0;
                String extStr = formatInfo.getExtension();
                activity.sampleRateEdit.setText(formatInfo.getAudioSamplerate() + "");
                activity.bitrateEdit.setText(formatInfo.getAudioBitrate() + "");
                activity.extensionText.setText("(*." + extStr + ")");

                // Channel values 71 and 51 are rewritten to 8 and 6 on the Format object itself,
                // so the caller's object changes too, and the later checks see 8 or 6.
                if (formatInfo.getAudioChannels() == 71) {
                    formatInfo.setAudioChannels(8);
                } else if (formatInfo.getAudioChannels() == 51) {
                    formatInfo.setAudioChannels(6);
                }

                // Only 1, 2, 4, 6 and 8 channels pick a button; any other count leaves
                // channelOption at 0 and the group's current check alone.
                if (formatInfo.getAudioChannels() == 1) {
                    channelOption = R.id.rb_mono;
                } else if (formatInfo.getAudioChannels() == 2) {
                    channelOption = R.id.rb_stereo;
                } else if (formatInfo.getAudioChannels() == 4) {
                    channelOption = R.id.rb_4;
                } else if (formatInfo.getAudioChannels() == 6) {
                    channelOption = R.id.rb_5_1;
                } else if (formatInfo.getAudioChannels() == 8) {
                    channelOption = R.id.rb_7_1;
                }

                if (channelOption != 0) {
                    RadioButton channelBtn = (RadioButton) activity.channelGroup.findViewById(channelOption);
                    // Clears the group so only the chosen button ends checked, then scrolls
                    // sideways to its x offset while keeping the current vertical scroll.
                    activity.channelGroup.clearCheck();
                    channelBtn.setChecked(true);
                    activity.channelScroll.scrollTo((int) channelBtn.getX(), activity.channelScroll.getScrollY());
                }

                activity.sampleRateEdit.setEnabled(true);
                activity.bitrateEdit.setEnabled(true);
                // 0 is View.VISIBLE; the edits are enabled and the format list and OK button shown
                // whatever the channel count.
                activity.formatsLayout.setVisibility(0);
                activity.okButton.setVisibility(0);
                return;
            }
            case 7:
            {
                AETempoActivity activity = (AETempoActivity) this.target;
                float[] barData = (float[]) this.argument;
                // Same background rule as code 2, for the tempo screen, which then refreshes its
                // tempo display.
                activity.waveView.setBackground(null);
                if (barData != null && barData.length > 1) {
                    activity.waveView.setBackgroundColor(activity.getResources().getColor(R.color.wave_bg));
                } else {
                    activity.waveView.setBackgroundResource(R.mipmap.ae_music_wave);
                }
                activity.waveView.setAmps(barData);
                activity.updateTempoDisplay();
                return;
            }
            case 8:
            {
                AEVideoExtractActivity activity = (AEVideoExtractActivity) this.target;
                String jsonMsg = (String) this.argument;
                // A null or empty array hides the dialog, shows an error toast and closes the
                // screen instead of building a list.
                com.alibaba.fastjson.JSONArray sourceArray = com.alibaba.fastjson.JSON.parseArray(jsonMsg);
                if (sourceArray != null && sourceArray.size() > 0) {
                    ArrayList<VideoSource> videoList = new ArrayList<>();
                    for (int i = 0; i < sourceArray.size(); i++) {
                        // Each element is read back as a string and parsed again into an object.
                        com.alibaba.fastjson.JSONObject srcObj = com.alibaba.fastjson.JSON.parseObject(sourceArray.getString(i));
                        VideoSource video = new VideoSource();
                        video.headers = null;
                        video.cookies = null;
                        // Every header pair is copied into a new map, so a source without headers
                        // gets an empty map rather than null.
                        com.alibaba.fastjson.JSONObject hdsObj = srcObj.getJSONObject("hds");
                        HashMap<String, String> hdsMap = new HashMap<>();
                        if (hdsObj != null && hdsObj.size() > 0) {
                            Set<String> hdsKeys = hdsObj.keySet();
                            for (String key : hdsKeys) {
                                hdsMap.put(key, hdsObj.getString(key));
                            }
                        }
                        // Short JSON keys fill the source fields; a missing key gives a null
                        // string, while getLongValue and getBooleanValue give 0 and false.
                        video.url = srcObj.getString("dz");
                        video.mediaType = srcObj.getString("mt");
                        video.referer = srcObj.getString("rf");
                        video.userAgent = srcObj.getString("ua");
                        video.headers = hdsMap;
                        video.cookies = srcObj.getString("cks");
                        video.length = srcObj.getLongValue("lg");
                        video.live = srcObj.getBooleanValue("ol");
                        video.viewType = 0;
                        video.enabled = true;
                        video.progress = 0.0d;
                        video.downloadedBytes = 0;
                        video.state = 1;
                        video.selected = true;
                        videoList.add(video);
                        // After elements at index 0, 3, 6 and so on, an unselected entry of view
                        // type 2 is added; three sources give the order source0, spacer, source1,
                        // source2.
                        if (i % 3 == 0) {
                            VideoSource spacer = new VideoSource();
                            spacer.headers = null;
                            spacer.cookies = null;
                            spacer.selected = false;
                            spacer.enabled = true;
                            spacer.progress = 0.0d;
                            spacer.downloadedBytes = 0;
                            spacer.state = 1;
                            spacer.viewType = 2;
                            videoList.add(spacer);
                        }
                    }
                    activity.hideProgressDialog();
                    // The finished list goes on as a code-9 task, which puts it into the adapter
                    // and redraws.
                    activity.runOnSafeUiThread(new UiTask(9, activity, videoList));
                } else {
                    activity.hideProgressDialog();
                    activity.toastError(R.string.wjbcz);
                    activity.finish();
                }
                return;
            }
            case 9:
            {
                AEVideoExtractActivity activity = (AEVideoExtractActivity) this.target;
                ArrayList<VideoSource> videos = (ArrayList<VideoSource>) this.argument;
                activity.adapter.items = videos;
                activity.adapter.notifyDataSetChanged();
                return;
            }
            case 10:
            {
                AEVideoExtractActivity activity = (AEVideoExtractActivity) this.target;
                VideoSource src = (VideoSource) this.argument;
                // Only a row now on screen is redrawn: its child index is the item position minus
                // the first visible position, so item 12 with row 10 first visible is child 2.
                // getView gets that child as the view to refill; a row off screen or not in the
                // list is skipped.
                int itemIndex = activity.adapter.items.indexOf(src);
                if (itemIndex >= 0) {
                    int firstIndex = activity.listView.getFirstVisiblePosition();
                    int lastIndex = activity.listView.getLastVisiblePosition();
                    View targetView = null;
                    if (itemIndex >= 0 && itemIndex >= firstIndex && itemIndex <= lastIndex) {
                        targetView = activity.listView.getChildAt(itemIndex - firstIndex);
                    }
                    if (targetView != null) {
                        activity.adapter.getView(itemIndex, targetView, activity.listView);
                    }
                }
                return;
            }
            case 11:
            {
                AEVocalActivity activity = (AEVocalActivity) this.target;
                float[] waveFloat = (float[]) this.argument;
                // Same background rule as code 2, for the vocal screen, which then refreshes its
                // offset text.
                activity.waveView.setBackground(null);
                if (waveFloat != null && waveFloat.length > 1) {
                    activity.waveView.setBackgroundColor(activity.getResources().getColor(R.color.wave_bg));
                } else {
                    activity.waveView.setBackgroundResource(R.mipmap.ae_music_wave);
                }
                activity.waveView.setAmps(waveFloat);
                activity.updateOffsetText();
                return;
            }
            case 12:
            {
                AEVoiceMsgActivity activity = (AEVoiceMsgActivity) this.target;
                String voicePath = (String) this.argument;
                activity.player.pause();
                // The player is paused before the new path is loaded. Playback starts only when
                // load returns true.
                boolean isPlaying = activity.player.load(voicePath);
                if (isPlaying) {
                    activity.player.play();
                }
                return;
            }
            case 13:
            {
                AEVoiceMsgActivity activity = (AEVoiceMsgActivity) this.target;
                File voiceFile = (File) this.argument;
                AEApp app = activity.getApp();
                // Shares through the app context, with a MIME type taken from the file's name.
                FileShareHelper.shareFile(app, null, voiceFile, FileUtils.getMimeType(voiceFile.getName()));
                return;
            }
            case 14:
            {
                AEWelcomeActivity activity = (AEWelcomeActivity) this.target;
                Intent intent = (Intent) this.argument;
                String action = intent.getAction();
                String mime = intent.getType();
                // An intent without an action opens the main screen with no shared text.
                if (StringUtils.isEmpty(action)) {
                    activity.openMainActivity(null);
                    return;
                }
                String sharedAction = null;
                String text = null;
                Uri fileUri = null;

                // For SEND, the shared action is first taken from the title extra and then from
                // the text extra if the title gave nothing; the stream extra becomes the file to
                // import.
                if ("android.intent.action.SEND".equalsIgnoreCase(action)) {
                    String[] texts = new String[1];
                    texts[0] = intent.getStringExtra("android.intent.extra.TITLE");
                    text = intent.getStringExtra("android.intent.extra.TEXT");
                    fileUri = intent.getParcelableExtra("android.intent.extra.STREAM");
                    if (StringUtils.isNoneEmpty(texts)) {
                        sharedAction = TextParser.extract(texts[0]);
                    }
                    if (StringUtils.isEmpty(sharedAction) && StringUtils.isNoneEmpty(text)) {
                        sharedAction = TextParser.extract(text);
                    }
                } else if ("android.intent.action.VIEW".equalsIgnoreCase(action)) {
                    // For VIEW, the data URI is the file to import; any other action leaves
                    // fileUri null and ends at the main screen.
                    fileUri = intent.getData();
                }

                // Local here means a URI whose scheme is missing or does not start with "http".
                boolean localUri = fileUri != null && (fileUri.getScheme() == null || !fileUri.getScheme().trim().toLowerCase().startsWith("http"));
                String fileName = null;
                if (localUri) {
                    String scheme = fileUri.getScheme();
                    // Of the local URIs, one with an empty scheme also goes to the main screen
                    // here, so only URIs with a non-http scheme, such as content or file, are
                    // imported.
                    if (StringUtils.isEmpty(scheme)
                            || scheme.trim().equalsIgnoreCase("http")
                            || scheme.trim().equalsIgnoreCase("https")) {
                        activity.openMainActivity(sharedAction);
                        return;
                    }

                    // The intent's own type is used if present, otherwise the resolver's, and it
                    // is lowercased for the extension lookup below.
                    if (StringUtils.isEmpty(mime)) {
                        mime = activity.getContentResolver().getType(fileUri);
                    }
                    if (StringUtils.isNotEmpty(mime)) {
                        mime = mime.toLowerCase();
                    }

                    Cursor c = null;
                    // Fallback of 100 MiB, 104,857,600 bytes, used only to compute the progress
                    // percentage when the provider gives no size.
                    long fileSize = 100 * 1024 * 1024;
                    try {
                        // Query errors are logged and ignored; the name then stays null and the
                        // size keeps the fallback.
                        c = activity.getContentResolver().query(fileUri, null, null, null, null);
                        if (c != null && c.moveToNext()) {
                            // 获取文件名的列索引
                            int columnIndex1 = c.getColumnIndex(OpenableColumns.DISPLAY_NAME);

                            // 获取文件大小的列索引
                            int columnIndex2 = c.getColumnIndex(OpenableColumns.SIZE);

                            // 获取结果
                            fileName = c.getString(columnIndex1);
                            // A null size column keeps the fallback value.
                            if (!c.isNull(columnIndex2)) {
                                fileSize = c.getLong(columnIndex2);
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    IoUtils.closeQuietly(c);

                    if (StringUtils.isNotEmpty(fileName)) {
                        // Keeps only the last path segment of the display name and drops "." and
                        // "..", leaving a plain name to join to the storage directory.
                        fileName = new File(fileName).getName();
                        if (".".equals(fileName) || "..".equals(fileName)) {
                            fileName = null;
                        }
                    }

                    // With no usable name from the provider, a filesystem path resolved from the
                    // URI supplies one; errors there are logged.
                    if (StringUtils.isEmpty(fileName)) {
                        try {
                            String filePath = UriPathUtils.getFilePath(activity.getApp(), fileUri);
                            if (StringUtils.isNotEmpty(filePath)) {
                                File uriFile = new File(filePath);
                                fileName = uriFile.getName();
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    if (StringUtils.isEmpty(fileName)) {
                        fileName = "import_file";
                    }
                    // A name with no dot gets an extension from the MIME table when the type is
                    // known and listed there, so "import_file" can become "import_file." plus that
                    // extension.
                    if (!fileName.contains(".")) {
                        if (StringUtils.isNotEmpty(mime)) {
                            String mimeExtension;
                            if (StringUtils.isEmpty(mime)) {
                                mimeExtension = null;
                            } else {
                                mimeExtension = (String) FileUtils.mimeExtensions.get(mime.toLowerCase().trim());
                            }
                            if (StringUtils.isNotEmpty(mimeExtension)) {
                                fileName += "." + mimeExtension;
                            }
                        }
                    }

                    InputStream is = null;
                    FileOutputStream fos = null;
                    boolean flag;
                    long copied = 0;
                    String errorMessage = "未知错误";

                    String dstDir = AudioKitStorage.getKitStorageDir(activity.getApp());
                    String extension = FileUtils.getExtension(fileName);
                    int dotIndex = fileName.lastIndexOf(".");
                    // The part before the last dot is the base name that grows on each clash; with
                    // no dot the whole name is the base.
                    String justName = dotIndex >= 0 ? fileName.substring(0, dotIndex) : fileName;
                    // pick a target name that is not taken yet
                    while (true) {
                        // Tries the storage directory plus base and extension; a taken path
                        // appends "_new" to the base and tries again, so base "song" becomes
                        // "song_new", then "song_new_new".
                        String dstPath = StringUtil.appendAll(StringUtil.newBuilder(dstDir), File.separator, justName, extension);
                        if (!ResultCodes.fileExists(dstPath)) {
                            // Only the first free name is copied to; after one attempt the loop
                            // breaks, whether the copy worked or not.
                            flag = false;
                            long lastTs = System.currentTimeMillis();
                            byte[] readBuf = new byte[8192];
                            try {
                                is = activity.getContentResolver().openInputStream(fileUri);
                                if (is != null) {
                                    fos = new FileOutputStream(dstPath);
                                    int len;
                                    while ((len = is.read(readBuf)) != -1) {
                                        fos.write(readBuf, 0, len);
                                        copied += len;
                                        // Progress is posted as a code-15 task at most once every
                                        // 50 ms; the percentage is copied times 100 over fileSize,
                                        // so 52,428,800 bytes against the 100 MiB fallback shows
                                        // 50.00%.
                                        if (System.currentTimeMillis() - lastTs > 50) {
                                            lastTs = System.currentTimeMillis();
                                            double pct = copied * 100.0 / fileSize;
                                            String progressMsg = activity.getString(R.string.lib_common_zzdr,
                                                    String.format(Locale.ENGLISH, "%.2f%%\n%s", pct, justName + extension));
                                            activity.runOnSafeUiThread(new UiTask(15, activity, progressMsg));
                                        }
                                    }
                                    flag = true;
                                } else {
                                    errorMessage = "open uri error";
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                errorMessage = ex.getMessage();
                            } finally {
                                IoUtils.closeQuietly(is);
                                IoUtils.closeQuietly(fos);
                            }

                            // Failure shows the stored error text, from the exception or the
                            // initial message, with listener mode 1; success uses mode 0. Both
                            // listeners get the shared action to go on with.
                            if (!flag) {
                                activity.alert(
                                        activity.getString(R.string.lib_common_wc),
                                        activity.getString(R.string.wbwjdrsbts, justName.concat(extension), errorMessage),
                                        activity.getString(R.string.lib_common_qd),
                                        new ImportResultListener(activity, sharedAction, 1));
                            } else {
                                activity.alert(
                                        activity.getString(R.string.lib_plugins_wxts),
                                        activity.getString(R.string.wbwjdrcgts, justName.concat(extension)),
                                        activity.getString(R.string.lib_common_qd),
                                        new ImportResultListener(activity, sharedAction, 0));
                            }
                            break;
                        }
                        justName += "_new";
                    }
                } else {
                    // A missing or http-like URI goes straight to the main screen with whatever
                    // shared action was found.
                    activity.openMainActivity(sharedAction);
                }
                return;
            }
            case 15:
            {
                AEWelcomeActivity activity = (AEWelcomeActivity) this.target;
                String progressText = (String) this.argument;
                // Shows the status line and puts the progress text into a localized message.
                activity.statusText.setVisibility(View.VISIBLE);
                activity.statusText.setText(activity.getString(R.string.zzdkwj, progressText));
                return;
            }
            case 16:
            {
                Recorder recorder = (Recorder) this.target;
                String errorMsg = (String) this.argument;
                // The error is passed on where this runs; with a null recorder the message is
                // dropped.
                if (recorder != null) {
                    recorder.onError(errorMsg);
                }
                return;
            }
            case 17:
            {
                AEWelcomeActivity activity = (AEWelcomeActivity) this.target;
                TaskRunnable task = (TaskRunnable) this.argument;
                // Polls the initializer flag every 200 ms and blocks this thread until it is true,
                // then posts the task to the UI thread; an interrupt is logged and polling goes
                // on.
                while (!activity.initializer.initialized) {
                    try {
                        Thread.sleep(200L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                activity.runOnSafeUiThread(task);
                return;
            }
            case 18:
            {
                AtomicBoolean flag = (AtomicBoolean) this.target;
                AdCallback callback = (AdCallback) this.argument;
                // compareAndSet lets only the run that flips the flag from false report result 1;
                // once the flag is true, by this task or any other code, the callback is skipped.
                if (flag.compareAndSet(false, true)) {
                    callback.onResult(1);
                }
                return;
            }
            case 19:
            {
                AlbumPickerActivity activity = (AlbumPickerActivity) this.target;
                List<MediaFileInfo> selected = (List<MediaFileInfo>) this.argument;
                ItemExtra[] extras = new ItemExtra[selected.size()];
                ArrayList<String> selectedPaths = new ArrayList<>();
                // Collects the paths in the list's order, hands them to the activity, then hides
                // the dialog.
                for (int i = 0; i < selected.size(); i++) {
                    selectedPaths.add(selected.get(i).path);
                }
                activity.onPathsSelected(selectedPaths);
                activity.hideProgressDialog();
                return;
            }
            case 20:
            {
                AlbumPickerActivity activity = (AlbumPickerActivity) this.target;
                String keyword = (String) this.argument;
                // Filters the last opened folder by a case-insensitive substring of each file
                // name, so an empty keyword matches every item; with no folder or no item list
                // nothing is posted.
                if (activity.lastFolder != null && activity.lastFolder.items != null) {
                    ArrayList<MediaFileInfo> matched = new ArrayList<>();
                    for (MediaFileInfo mfi : (ArrayList<MediaFileInfo>) activity.lastFolder.items) {
                        if (mfi.name.toLowerCase().contains(keyword.toLowerCase())) {
                            matched.add(mfi);
                        }
                    }

                    activity.runOnSafeUiThread(new AlbumResultTask(activity, matched, 0));
                }
                return;
            }
            case 21:
            {
                SerialTaskQueue runnable = (SerialTaskQueue) this.target;
                Runnable innerTask = (Runnable) this.argument;
                // The finally block makes the queue go on to its next task even when the inner
                // task throws; the exception still leaves run afterwards.
                try {
                    innerTask.run();
                } finally {
                    runnable.scheduleNext();
                }
                return;
            }
            case 22:
            {
                LockedTaskRunner runner = (LockedTaskRunner) this.target;
                TaskRunner taskRunner = (TaskRunner) this.argument;
                ((Lifecycle) runner.lifecycle).ensureStarted();
                SharedState state = (SharedState) runner.state;
                synchronized (state.lock) {
                    state.prepare();
                    taskRunner.run();
                }
                return;
            }
            case 23:
            {
                Context context = (Context) this.target;
                SignalGate signalGate = (SignalGate) this.argument;
                // The audio service is stored in a static field before the gate is signaled, so a
                // waiter is released only after the field is set.
                PermissionChecker.audioManager = (AudioManager) context.getSystemService("audio");
                signalGate.signal();
                return;
            }
            case 24:
            {
                TaskLogger runnable = (TaskLogger) this.target;
                Delta delta = (Delta) this.argument;
                // taking the lock makes the latest counter values visible
                synchronized (delta) {
                }

                ViewBinding binding = (ViewBinding) runnable.listener;
                // Sends event 1013 with an event time built from the tracker's current reading
                // period.
                binding.owner.eventCollector.sendEvent(binding.owner.eventCollector.createEventTime((ChildSourceResult) binding.owner.eventCollector.periodTracker.readingPeriod), 1013, new EventAction(0));
                return;
            }
            case 25:
            {
                TaskLogger runnable = (TaskLogger) this.target;
                TrackInfo mediaItem = (TrackInfo) this.argument;
                ViewBinding binding = (ViewBinding) runnable.listener;
                // Merges the track details into the owner's audio state.
                OpenSdkSession.mergeConfig(binding.owner.audioState, mediaItem);
                return;
            }
            case 26:
            {
                AudioRoutingMonitor monitor = (AudioRoutingMonitor) this.target;
                AudioRouting router = (AudioRouting) this.argument;
                // Reads the routed device where this runs and posts a code-27 task to the
                // monitor's handler only when a device is reported; a null device posts nothing.
                AudioDeviceInfo preferredDevice = router.getRoutedDevice();
                if (preferredDevice != null) {
                    ((Handler) monitor.handler).post(new UiTask(27, monitor, preferredDevice));
                }
                return;
            }
            case 27:
            {
                AudioRoutingMonitor monitor = (AudioRoutingMonitor) this.target;
                AudioDeviceInfo audioDeviceInfo = (AudioDeviceInfo) this.argument;
                MultiHandler handler = (MultiHandler) monitor.owner;
                RouteListener listener = (RouteListener) monitor.routeListener;
                // Nothing happens without both a route listener and a route manager.
                if (listener != null) {
                    AudioOutput output = (AudioOutput) handler.target;
                    AudioRouteManager audioRouteManager = output.routeManager;
                    if (audioRouteManager != null) {
                        // Only a device different from the stored one is saved and raises a route
                        // change, so repeated reports of the same device are dropped.
                        if (!audioDeviceInfo.equals((AudioDeviceInfo) audioRouteManager.routedDevice)) {
                            audioRouteManager.routedDevice = audioDeviceInfo;
                            Context context = audioRouteManager.context;
                            AudioAttributesHolder attributes = (AudioAttributesHolder) audioRouteManager.attributes;
                            List devices = audioRouteManager.currentDevices();
                            // registerReceiver with a null receiver registers nothing and returns
                            // the last sticky HDMI audio plug intent, or null; the event is built
                            // from it with the attributes, the new device and the current device
                            // list.
                            audioRouteManager.onRouteChanged(AudioRouteEvent.create(context, context.registerReceiver(null, new IntentFilter("android.media.action.HDMI_AUDIO_PLUG")), attributes, audioDeviceInfo, devices));
                        }
                    }
                }
                return;
            }
            case 28:
            {
                StateHolder holder = (StateHolder) this.target;
                StateTransform player = (StateTransform) this.argument;
                // The new state is stored before the update is posted, so the posted update
                // carries the result; the post is skipped once the handler's looper thread has
                // ended.
                Object r = player.apply(holder.state);
                holder.state = r;
                StateUpdate update = new StateUpdate(holder, r, 1);
                HandlerWrapper wrapper = (HandlerWrapper) holder.handler;
                if (wrapper.handler.getLooper().getThread().isAlive()) {
                    wrapper.post(update);
                }
                return;
            }
            case 100:
                // The fade screen's steps, made with (activity, step).
                runFadeStep((AEFadeActivity) this.target, (Integer) this.argument);
                return;
            default:
            {
                // Any code without its own branch shows a loading dialog with the argument as its
                // message.
                BaseActivity3.showLoadingDialog((BaseActivity3) this.target, (String) this.argument);
                return;
            }
        }
    }

    /**
     * A step of the fade screen, run as task type 100: 0 shows the length, 1 reads the waveform, 2
     * runs the export, 3 shows the ads, 4 pauses the player, 5 probes the file, 7 shows the chosen
     * range.
     */
    public UiTask(AEFadeActivity activity, int step) {
        // The step is boxed into the argument slot, and run unboxes it for runFadeStep.
        this(100, activity, step);
    }

    /**
     * Steps 0 to 5 have their own branches; any other step, 7 included, updates the time labels.
     */
    private static void runFadeStep(AEFadeActivity activity, int step) {
        switch (step) {
            case 0:
                activity.allTimeView.setText(TextFormat.formatTime(activity.duration));
                return;
            case 1:
                // The width is clamped to at least 1, so a view with width 0 makes the whole
                // duration one column's span.
                activity.presenter.loadWaveform(activity.filePath, activity.duration / Math.max(1, activity.waveView.getWidth()));
                return;
            case 2:
                AEFadeActivity.runExport(activity);
                return;
            case 3:
                activity.showBanner(activity.adContainer);
                activity.showAreaAd(activity.areaAdContainer);
                return;
            case 4:
                // With no player yet, the pause step does nothing.
                if (activity.player != null) {
                    activity.player.pause();
                }
                return;
            case 5:
                activity.presenter.probe(activity.filePath);
                return;
            default:
                activity.updateTimeLabels();
        }
    }
}
