/*
 * Runs one of about thirty UI or media-processing actions for an activity, chosen by an integer
 * kind and fed by an untyped payload. Each branch of run() casts target and payload to the types
 * that branch expects. Some branches only update adapters, wave views or attachment rows. Others
 * probe media files with NativeMediaExecutor.parseResult, fill command templates read from
 * AudioKitStorage config keys, execute them, copy the result to an export file, record a history
 * entry and report success or failure. Several branches create further ActionTask instances (kinds
 * 6, 11 and 19) and hand them to runOnSafeUiThread, so one task's loop feeds another task's list
 * addition.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.AEApp;
import com.garrolix.aextrator.activity.AEAudioBGMActivity;
import com.garrolix.aextrator.activity.AEAudioChorusActivity;
import com.garrolix.aextrator.activity.AEAudioConcatActivity;
import com.garrolix.aextrator.activity.AEAudioEqualzierActivity;
import com.garrolix.aextrator.activity.AEAudioInsertionActivity;
import com.garrolix.aextrator.activity.AEAudioMixActivity;
import com.garrolix.aextrator.activity.AEAudioNoiseReduceActivity;
import com.garrolix.aextrator.activity.AEAudioTagActivty;
import com.garrolix.aextrator.activity.AEAudioVolumeActivity;
import com.garrolix.aextrator.activity.AEBeepingActivity;
import com.garrolix.aextrator.activity.AEConcatActivity;
import com.garrolix.aextrator.activity.AECropActivity;
import com.garrolix.aextrator.activity.AEExtractActivity;
import com.garrolix.aextrator.activity.AEFadeActivity;
import com.garrolix.aextrator.activity.AELrcActivity;
import com.garrolix.aextrator.activity.AEMd5ChangeActivity;
import com.garrolix.aextrator.activity.AEMp3ToSlkActivity;
import com.garrolix.aextrator.entity.Format;
import com.garrolix.libs.android.plugins.activity.AdComplaintActivity;
import com.garrolix.libs.android.plugins.activity.AdMediaPlayerActivity;
import com.garrolix.libs.android.plugins.utils.Bunker;
import com.garrolix.media.activity.XgmPlayerActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Runs one of several activity actions on behalf of {@link #target};
 * {@link #kind} selects the action and {@link #payload} carries its input.
 */
public final class ActionTask implements Runnable {
    /**
     * Selects the branch in run(). Values 0 to 28 have their own cases, and every other value
     * falls to the default branch, which treats target as an AEMp3ToSlkActivity.
     */
    public final int kind;
    /**
     * The activity every branch reads from and writes to. Each case casts it to one concrete
     * activity type, so a kind paired with the wrong activity throws ClassCastException.
     */
    public final BaseActivity3 target;
    /**
     * Input for the chosen kind, such as a path, a path array, a list, a float array, a model
     * object or a Runnable. It is cast without checks in each branch.
     */
    public final Object payload;

    /**
     * The arguments come in the order activity, payload, kind, which differs from the field order.
     * Callers in this class pass them that way, for example new ActionTask(output9, jd, 6).
     */
    public ActionTask(BaseActivity3 output, Object input, int item) {
        this.kind = item;
        this.target = output;
        this.payload = input;
    }

    /**
     * Every case ends with return, so exactly one branch runs per call. Branches that probe files
     * or run commands also close the progress dialog themselves on each exit path shown.
     */
    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                // The payload is the path of the image just chosen as an attachment.
                AdComplaintActivity complaintActivity = (AdComplaintActivity) target;
                String imagePath = (String) payload;
                // at most five attachments can be added
                complaintActivity.addImageView.setVisibility(
                        complaintActivity.selectedFiles.size() >= 5 ? View.GONE : View.VISIBLE);
                // A 52 dp square thumbnail, converted to pixels through the app's display density,
                // is used as the decode size for ImageLoader.
                int thumbSize = DensityUtils.dp2px(complaintActivity.app, 52.0F);
                // Inflating with attachToRoot false lets the code choose the insertion index
                // itself in the addView call below.
                AppCompatImageView imageView = (AppCompatImageView) LayoutInflater.from(complaintActivity)
                        .inflate(R.layout.lib_plugins_activity_complaint_attach_item, complaintActivity.imagesLayout, false);
                ImageLoader.load(imagePath, imageView, new ImageSize(thumbSize, thumbSize));
                ViewGroup attachContainer = complaintActivity.imagesLayout;
                // Inserting at childCount - 1 places the thumbnail before the last existing child.
                // With 3 children the new view goes to index 2, so the last child stays at the end
                // of the row.
                attachContainer.addView(imageView, attachContainer.getChildCount() - 1);
                // The listener receives the activity, the path and the view, so a click can act on
                // this particular attachment.
                imageView.setOnClickListener(new AttachmentClickListener(1, complaintActivity, imagePath, imageView));
                return;
            }
            case 1: {
                Runnable action = (Runnable) payload;
                // only run while the activity is still alive
                if (!target.isFinishing() && !target.isFinished && !target.isDestroyed()) {
                    // The payload must be a Runnable. It runs synchronously inside this run()
                    // call.
                    action.run();
                }
                return;
            }
            case 2: {
                AEAudioBGMActivity output2 = (AEAudioBGMActivity) target;
                String input3 = (String) payload;
                // The value read here is not used by this branch.
                int o = AEAudioBGMActivity.defaultFlags;
                // A null result, a low probe score, a non-positive duration or no audio streams
                // all lead to the generic alert at the end of this case.
                MediaProbeResult e = NativeMediaExecutor.parseResult(input3);
                if (e != null) {
                    ArrayList<ChapterInfo> arrayList = e.audioStreams;
                    if (!e.lowProbeScore && !(e.duration <= 0) && arrayList.size() > 0) {
                        // The first stream without a decoder aborts the pick, and its codec is
                        // named in the alert. A file is used only when all its streams can be
                        // decoded.
                        for (ChapterInfo input4 : arrayList) {
                            if (!input4.decodable) {
                                output2.hideProgressDialog();
                                output2.alert(output2.getString(R.string.bzcdgs), output2.getString(R.string.jmqwzd, input4.codecName), output2.getString(R.string.qd));
                                return;
                            }
                        }

                        // pickingMainAudio decides which of the two track slots the chosen file
                        // fills. The other slot is left unchanged.
                        if (output2.pickingMainAudio) {
                            output2.mainAudio = new Track();
                            output2.mainAudio.path = input3;
                            output2.mainAudio.duration = e.duration;
                            if (arrayList.size() > 0) {
                                // repeatCount takes the channel count of the first audio stream.
                                // Case 3 later repeats the track delay that many times.
                                output2.mainAudio.repeatCount = arrayList.get(0).channels;
                            }
                            output2.getApp();
                        } else {
                            output2.bgmAudio = new Track();
                            output2.bgmAudio.path = input3;
                            output2.bgmAudio.duration = e.duration;
                            if (arrayList.size() > 0) {
                                output2.bgmAudio.repeatCount = arrayList.get(0).channels;
                            }
                            output2.getApp();
                        }
                        output2.hideProgressDialog();
                        // The progress dialog is hidden before ResultUiTask, kind 2, is handed to
                        // runOnSafeUiThread to show the newly filled slot.
                        output2.runOnSafeUiThread(new ResultUiTask(output2, 2));
                        return;
                    }
                }

                // Reached when probing failed or gave nothing usable. The same resource string
                // serves as both title and message.
                output2.hideProgressDialog();
                output2.alert(output2.getString(R.string.bzcdgs), output2.getString(R.string.bzcdgs), output2.getString(R.string.qd));
                return;
            }
            case 3: {
                AEAudioBGMActivity output3 = (AEAudioBGMActivity) target;
                // The payload is the list of tracks to mix. Each needs path, delay, duration,
                // repeatCount and volume.
                List<Track> bgmAudio = (List<Track>) payload;
                int arrayListSize = AEAudioBGMActivity.defaultFlags;
                // The label text has spaces turned into underscores and gets an .mp3 suffix. Only
                // its file name is used later, to name the export file.
                String output4 = output3.getFilesDir().getAbsolutePath() + "/" + output3.getString(R.string.jbjy).trim().replace(" ", "_") + ".mp3";

                // The command writes to this temporary file first. It is deleted once the result
                // has been copied or has failed.
                File bgm = AudioKitStorage.buildOutputFile(output3.getApp(), null, new File(output4), null);
                StringBuilder callback = new StringBuilder();
                StringBuilder notifyOnComplete = new StringBuilder();
                StringBuilder mediaHelper = new StringBuilder();
                StringBuilder helper = new StringBuilder();
                StringBuilder chorusHelper = new StringBuilder();
                // Five format templates come from config. Each track contributes one fragment per
                // template, collected in the five StringBuilders above, and a sixth template joins
                // them after the loop.
                String chorusScriptTemplate = AudioKitStorage.getConfigValue("audio_mix_script_1");
                String mixScript = AudioKitStorage.getConfigValue("audio_mix_script_2");
                String repeatScript = AudioKitStorage.getConfigValue("audio_mix_script_3");
                String repeatCount = AudioKitStorage.getConfigValue("audio_mix_script_4");
                String concatScript = AudioKitStorage.getConfigValue("audio_mix_script_5");
                // Despite its name this holds the total mix length in seconds, the largest delay
                // plus duration over all tracks. For delays 0 and 3 with durations 10 and 5, it
                // ends at 10.
                double delayScript = 0;

                int a = bgmAudio.size();
                // total length is the latest end of any track
                for (int loop = 0; loop < a; loop++) {
                    Track bgUri = bgmAudio.get(loop);
                    double trackEnd = bgUri.delay + bgUri.duration;
                    if (delayScript < trackEnd) {
                        delayScript = trackEnd;
                    }
                }

                for (int floatJsonArrayIndex = 0; floatJsonArrayIndex < a; floatJsonArrayIndex++) {
                    Track cr = bgmAudio.get(floatJsonArrayIndex);

                    File mediaItem = new File(cr.path);
                    // A single track whose file name fails the check stops the whole mix before
                    // any command is built. Fragments already appended for earlier tracks are
                    // discarded.
                    if (!FileUtils.isValidName(mediaItem.getName())) {
                        output3.alert(output3.getString(R.string.ts), output3.getString(R.string.wjhytszf, mediaItem.getName()), output3.getString(R.string.qd), new CancelClickListener(0));
                        output3.hideProgressDialog();
                        return;
                    }

                    // The delay is converted to whole milliseconds by truncation, so 1.2345 s
                    // becomes 1234.
                    int s = (int) (cr.delay * 1000);

                    StringBuilder volumeValue = new StringBuilder();
                    // The millisecond delay is written repeatCount times, joined by "|". A 1.5 s
                    // delay with repeatCount 2 gives "1500|1500", and repeatCount 0 gives an empty
                    // string.
                    for (int editInterval = 0; editInterval < cr.repeatCount; editInterval++) {
                        volumeValue.append("" + s);
                        if (editInterval < cr.repeatCount - 1) {
                            volumeValue.append("|");
                        }
                    }

                    // The silence needed after this track to reach the total length. With total
                    // 10, delay 3 and duration 5, this is 2 seconds.
                    double getFloatJsonArrayJsonArrayIndex = delayScript - cr.delay - cr.duration;

                    // The track's loop index is formatted into a per-track label. The label is
                    // then passed into every other fragment for that track.
                    String float_isOrt = String.format(Locale.ENGLISH, chorusScriptTemplate, floatJsonArrayIndex);
                    String floatJsonArrayJsonArrayIndex = String.format(Locale.ENGLISH, mixScript, cr.path, float_isOrt);
                    String u1 = String.format(Locale.ENGLISH, concatScript, float_isOrt, getFloatJsonArrayJsonArrayIndex, float_isOrt);
                    String b1 = String.format(Locale.ENGLISH, repeatScript, float_isOrt, volumeValue.toString(), float_isOrt);
                    String s1 = String.format(Locale.ENGLISH, repeatCount, float_isOrt, cr.volume, float_isOrt);
                    helper.append(float_isOrt);
                    callback.append(floatJsonArrayJsonArrayIndex);
                    // Padding is added only when at least 0.01 s remains. The track that ends
                    // last, with padding 0, gets no padding fragment.
                    if (getFloatJsonArrayJsonArrayIndex >= 0.01) {
                        notifyOnComplete.append(u1);
                    }
                    mediaHelper.append(b1);
                    chorusHelper.append(s1);
                }
                String getDiffDate = AudioKitStorage.getConfigValue("audio_mix_script_6");
                // The final template takes the five joined fragment strings, the track count twice
                // and the temporary output path, in that order.
                String cmd = String.format(Locale.ENGLISH, getDiffDate, callback.toString(), mediaHelper.toString(), chorusHelper.toString(), notifyOnComplete.toString(), helper.toString(), a, a, bgm.getAbsolutePath());
                cmd = FileActivityBase.encryptCmd(cmd);
                FileActivityBase.checkPoint(output3.getApp(), "point_287");
                // ActivityProgressListener receives the total length computed above, so it can
                // relate progress to the full mix. The boolean result gates the copy step.
                boolean i = NativeMediaExecutor.executeChecked(cmd, new ActivityProgressListener(output3, delayScript, 0), true, true);
                File file = null;
                if (i) {
                    String m1 = new File(output4).getName();
                    file = AudioKitStorage.buildExportFile(output3.getApp(), m1, null, null);
                    // A failed copy deletes both the temporary and the export file. The validity
                    // check below then sends the flow to the failure alert.
                    i = FileUtils.copyFile(bgm, file);
                    if (!i) {
                        if (bgm.exists()) {
                            bgm.delete();
                        }
                        if (file.exists()) {
                            file.delete();
                        }
                    }
                }

                // Success needs both a true result and an export file that passes isValidFile.
                // Only then is the feature score deducted and a history entry of type 30 recorded.
                if (i && FileUtils.isValidFile(file)) {
                    output3.asyncDeductFeatureScore("audio_bgm_score", output3.getString(R.string.jbjy));
                    FileActivityBase.checkPoint(output3.getApp(), "point_288");
                    AudioClip Activity2 = new AudioClip();
                    Activity2.type = 30;
                    Activity2.file = file;
                    Activity2.timestamp = System.currentTimeMillis();
                    output3.audioHelper.addHistory(Activity2);
                    // The snackbar action uses PreviewActionListener, kind 1, bound to this
                    // activity.
                    output3.toastSnackAction(output3.getContentRootView(), output3.getString(R.string.clwc), output3.getString(R.string.lib_plugins_hd), new PreviewActionListener(output3, 1));
                } else {
                    output3.alert(R.string.ts, R.string.clsb, R.string.qd);
                    FileActivityBase.checkPoint(output3.getApp(), "point_289");
                }
                // The temporary output is removed on both the success and the failure path once
                // the command has run.
                if (bgm.exists()) {
                    bgm.delete();
                }
                output3.hideProgressDialog();
                return;
            }
            case 4: {
                AEAudioChorusActivity output6 = (AEAudioChorusActivity) target;
                String input5 = (String) payload;
                // The holder read here is not used by this branch.
                ExceptionHandlerHolder input6 = AEAudioChorusActivity.chorusHelper;
                String tmpFile = output6.filePath;
                File tmpReadFile = new File(tmpFile);
                File tmpFile2 = AudioKitStorage.buildOutputFile(output6.getApp(), null, tmpReadFile, null);
                String type = AEAudioChorusActivity.chorusScriptTemplate;
                // The template takes the source path, the payload string and the temporary output
                // path, in that order. The payload is the argument text chosen for the effect.
                String imageUrl = String.format(Locale.ENGLISH, type, output6.filePath, input5, tmpFile2.getAbsolutePath());
                imageUrl = FileActivityBase.encryptCmd(imageUrl);
                // MultiHandler, kind 2, receives progress from the native execution.
                boolean i = NativeMediaExecutor.executeChecked(imageUrl, new MultiHandler(2, output6), true, true);
                File contentLength = null;
                if (i) {
                    String sharedFilePath = output6.getString(R.string.hcyx).replace(" ", "_");
                    // The export name is built from the lowercased label, with underscores in
                    // place of spaces, and the source file name.
                    contentLength = StringUtil.buildFileName("_", sharedFilePath.toLowerCase().trim(), output6.getApp(), tmpReadFile.getName(), null);
                    i = FileUtils.copyFile(tmpFile2, contentLength);
                    if (!i) {
                        if (tmpFile2.exists()) {
                            tmpFile2.delete();
                        }
                        if (contentLength.exists()) {
                            contentLength.delete();
                        }
                    }
                }

                // Success records a history entry of type 28 on the activity's player and then
                // deducts the chorus feature score.
                if (i && FileUtils.isValidFile(contentLength)) {
                    FileActivityBase.checkPoint(output6.getApp(), "point_281");
                    AudioClip Activity2 = new AudioClip();
                    Activity2.type = 28;
                    Activity2.file = contentLength;
                    Activity2.timestamp = System.currentTimeMillis();
                    output6.player.addHistory(Activity2);
                    output6.toastSnackAction(output6.getContentRootView(), output6.getString(R.string.clwc), output6.getString(R.string.lib_plugins_hd), new SnackActionListener(output6, 1));
                    output6.asyncDeductFeatureScore("audio_chorus_score", output6.getString(R.string.hcyx));
                } else {
                    // The failure alert carries DialogClickListener, kind 0, so closing it can act
                    // on the activity.
                    output6.alert(R.string.ts, R.string.clsb, R.string.qd, new DialogClickListener(output6, 0));
                    FileActivityBase.checkPoint(output6.getApp(), "point_282");
                }
                if (tmpFile2.exists()) {
                    tmpFile2.delete();
                }
                output6.hideProgressDialog();
                return;
            }
            case 5: {
                AEAudioConcatActivity output7 = (AEAudioConcatActivity) target;
                RankedItem input6 = (RankedItem) payload;
                int o1 = AEAudioConcatActivity.ZERO_VALUE;
                // The payload's title holds a file path, which is opened in the player without a
                // display name.
                XgmPlayerActivity.startPlayFileNoUiThread(output7, input6.title, null);
                return;
            }
            case 6: {
                AEAudioConcatActivity output8 = (AEAudioConcatActivity) target;
                RankedItem jd = (RankedItem) payload;
                // The item is appended to the adapter's list with no change notification here.
                // Case 7 hands a UiRunnable to runOnSafeUiThread after all its additions.
                output8.adapter.items.add(jd);
                return;
            }
            case 7: {
                AEAudioConcatActivity output9 = (AEAudioConcatActivity) target;
                // The payload is an array of picked file paths. Each one is probed in turn.
                String[] o2 = (String[]) payload;
                int i1 = AEAudioConcatActivity.ZERO_VALUE;
                StringBuilder jd1 = new StringBuilder();
                for (String input7 : o2) {
                    MediaProbeResult s = NativeMediaExecutor.parseResult(input7);
                    if (s != null) {
                        ArrayList<ChapterInfo> arrayList1 = s.audioStreams;
                        // A file is usable only if it parsed, did not get a low probe score, has a
                        // positive duration and has at least one audio stream. Otherwise only its
                        // name is added to the report.
                        if (!s.lowProbeScore && !(s.duration <= 0) && arrayList1.size() > 0) {
                            for (ChapterInfo array : arrayList1) {
                                // Each undecodable stream adds its own line, with the file name
                                // and the codec name, so one file can add several lines.
                                if (!array.decodable) {
                                    jd1.append(new File(input7).getName());
                                    jd1.append(output9.getString(R.string.jmqwzd, array.codecName));
                                    jd1.append("\r\n");
                                }
                            }

                            // once any file has been reported, no further files are added
                            if (jd1.length() > 0) {
                                continue;
                            }

                            // Accepted files become RankedItem entries with the path as title and
                            // the duration as rating. They are added to the list through kind 6.
                            RankedItem jd = new RankedItem();
                            jd.title = input7;
                            jd.rating = s.duration;
                            output9.runOnSafeUiThread(new ActionTask(output9, jd, 6));
                            continue;
                        }
                    }

                    jd1.append(new File(input7).getName());
                    jd1.append("\r\n");
                }

                // All problems from the batch appear in one alert, one line per entry, separated
                // by CRLF.
                if (jd1.length() > 0) {
                    output9.alert(output9.getString(R.string.bzcdgs), jd1.toString(), output9.getString(R.string.qd));
                }

                // UiRunnable, kind 1, is handed over only after every kind 6 addition has been
                // issued.
                output9.runOnSafeUiThread(new UiRunnable(output9, 1));
                output9.hideProgressDialog();
                return;
            }
            case 8: {
                AEAudioEqualzierActivity output10 = (AEAudioEqualzierActivity) target;
                // The payload holds waveform amplitudes and may be null.
                float[] input8 = (float[]) payload;
                // Clearing the background first keeps an earlier colour or image from remaining
                // under the new one.
                output10.waveView.setBackground(null);
                // An array of at least two values counts as real data and gets the plain wave
                // colour. Null or a single value shows the placeholder image instead.
                if (input8 != null && input8.length > 1) {
                    output10.waveView.setBackgroundColor(output10.getResources().getColor(R.color.wave_bg));
                } else {
                    output10.waveView.setBackgroundResource(R.mipmap.ae_music_wave);
                }

                // The amplitudes are passed on even when null, leaving the view to handle the
                // empty case.
                output10.waveView.setAmps(input8);
                return;
            }
            case 9: {
                AEAudioInsertionActivity output11 = (AEAudioInsertionActivity) target;
                // The payload is an array of file paths to add as insertion clips.
                String[] input = (String[]) payload;
                ExceptionHandlerHolder forName = AEAudioInsertionActivity.helper;
                StringBuilder input9 = new StringBuilder();
                for (String jd2 : input) {
                    MediaProbeResult b1 = NativeMediaExecutor.parseResult(jd2);
                    if (b1 != null) {
                        ArrayList<ChapterInfo> e2 = b1.audioStreams;
                        if (!b1.lowProbeScore && !(b1.duration <= 0) && e2.size() > 0) {
                            for (ChapterInfo jd1 : e2) {
                                if (!jd1.decodable) {
                                    input9.append(new File(jd2).getName());
                                    input9.append(output11.getString(R.string.jmqwzd, jd1.codecName));
                                    input9.append("\r\n");
                                }
                            }

                            // A maxCount of -1 means no limit. Otherwise files are skipped once
                            // volumes already holds maxCount entries. Both this check and the
                            // reported-problem check skip the file without a report line.
                            if (input9.length() > 0 || output11.maxCount != -1 && output11.volumes.size() >= output11.maxCount) {
                                continue;
                            }

                            // BackgroundTask2, kind 0, gets both the path and its probe result, so
                            // it can use the parsed values without probing again.
                            output11.runOnSafeUiThread(new BackgroundTask2(0, output11, jd2, b1));
                            continue;
                        }
                    }

                    input9.append(new File(jd2).getName());
                    input9.append("\r\n");
                }

                if (input9.length() > 0) {
                    output11.alert(output11.getString(R.string.bzcdgs), input9.toString(), output11.getString(R.string.qd));
                }

                output11.hideProgressDialog();
                return;
            }
            case 10: {
                AEAudioMixActivity output12 = (AEAudioMixActivity) target;
                // The payload is an array of file paths to add as mix tracks.
                String[] input = (String[]) payload;
                int o3 = AEAudioMixActivity.initialIndex;
                StringBuilder output13 = new StringBuilder();
                for (String trackJsonArray : input) {
                    MediaProbeResult trackJson = NativeMediaExecutor.parseResult(trackJsonArray);
                    if (trackJson != null) {
                        ArrayList<ChapterInfo> getFloatJsonArray = trackJson.audioStreams;
                        if (!trackJson.lowProbeScore && !(trackJson.duration <= 0) && getFloatJsonArray.size() > 0) {
                            for (ChapterInfo trackJsonArray1 : getFloatJsonArray) {
                                if (!trackJsonArray1.decodable) {
                                    output13.append(new File(trackJsonArray).getName());
                                    output13.append(output12.getString(R.string.jmqwzd, trackJsonArray1.codecName));
                                    output13.append("\r\n");
                                }
                            }

                            if (output13.length() > 0) {
                                continue;
                            }

                            // Each accepted file becomes a Track with its path, its duration and
                            // the first stream's channel count in repeatCount.
                            Track track = new Track();
                            track.path = trackJsonArray;
                            track.duration = trackJson.duration;
                            if (getFloatJsonArray.size() > 0) {
                                track.repeatCount = getFloatJsonArray.get(0).channels;
                            }
                            output12.getApp();
                            // Kind 11 appends the track to templateAdapter's list.
                            output12.runOnSafeUiThread(new ActionTask(output12, track, 11));
                            continue;
                        }
                    }

                    output13.append(new File(trackJsonArray).getName());
                    output13.append("\r\n");
                }

                if (output13.length() > 0) {
                    output12.alert(output12.getString(R.string.bzcdgs), output13.toString(), output12.getString(R.string.qd));
                }

                // AudioMixTask, kind 4, follows all the kind 11 additions and runs after any alert
                // has been requested.
                output12.runOnSafeUiThread(new AudioMixTask(output12, 4));
                output12.hideProgressDialog();
                return;
            }
            case 11: {
                AEAudioMixActivity output14 = (AEAudioMixActivity) target;
                Track cursor = (Track) payload;
                // Appends without notifying the adapter. Case 10 hands AudioMixTask over after its
                // loop.
                output14.templateAdapter.items.add(cursor);
                return;
            }
            case 12: {
                AEAudioNoiseReduceActivity getSettingsFromCursor = (AEAudioNoiseReduceActivity) target;
                // The payload is the stream info of the loaded file. It may be null when nothing
                // was read.
                ChapterInfo read = (ChapterInfo) payload;
                if (read != null) {
                    // Both filter sliders top out 20 below half the sample rate. At 44100 Hz the
                    // maximum is 22030, and at 48000 Hz it is 23980.
                    int o4 = (read.sampleRate / 2) - 20;
                    getSettingsFromCursor.highPassSeekBar.setMax(o4);
                    getSettingsFromCursor.lowPassSeekBar.setMax(o4);
                } else {
                    String v12 = AEAudioNoiseReduceActivity.NOISE_SCRIPT_2;
                }
                // With a null stream the slider maxima stay as they were. The three calls then run
                // in this order in every case.
                getSettingsFromCursor.updateDisplayRect();
                getSettingsFromCursor.updateViews();
                getSettingsFromCursor.executeScript();
                return;
            }
            case 13: {
                AEAudioNoiseReduceActivity output = (AEAudioNoiseReduceActivity) target;
                // The payload is the argument text for the noise filter, placed second in the
                // command template.
                String input1 = (String) payload;
                String noiseScript = AEAudioNoiseReduceActivity.NOISE_SCRIPT_2;
                File tmpReadFile = new File(output.filePath);
                File tmpFile2 = AudioKitStorage.buildOutputFile(output.getApp(), null, tmpReadFile, null);
                // The stored duration is formatted as text and becomes the third template
                // argument, ahead of the temporary output path.
                String duration = TextFormat.formatDuration(output.duration2);

                String tmpScript = AEAudioNoiseReduceActivity.NOISE_SCRIPT_2;
                String imageUrl = String.format(Locale.ENGLISH, tmpScript, output.filePath, input1, duration, tmpFile2.getAbsolutePath());
                imageUrl = FileActivityBase.encryptCmd(imageUrl);
                // PayCallbackHolder, kind 2, receives progress from the native execution.
                boolean i = NativeMediaExecutor.executeChecked(imageUrl, new PayCallbackHolder(2, output), true, true);
                File contentLength = null;
                if (i) {
                    String countTxt = output.getString(R.string.ypjz).replace(" ", "_");
                    contentLength = StringUtil.buildFileName("_", countTxt.toLowerCase().trim(), output.getApp(), tmpReadFile.getName(), null);
                    i = FileUtils.copyFile(tmpFile2, contentLength);
                    if (!i) {
                        if (tmpFile2.exists()) {
                            tmpFile2.delete();
                        }
                        if (contentLength.exists()) {
                            contentLength.delete();
                        }
                    }
                }

                // Success records a history entry of type 9 on the activity's processor and
                // deducts the noise feature score.
                if (i && FileUtils.isValidFile(contentLength)) {
                    FileActivityBase.checkPoint(output.getApp(), "point_181");
                    AudioClip Activity2 = new AudioClip();
                    Activity2.type = 9;
                    Activity2.file = contentLength;
                    Activity2.timestamp = System.currentTimeMillis();
                    output.processor.addHistory(Activity2);
                    output.toastSnackAction(output.getContentRootView(), output.getString(R.string.clwc), output.getString(R.string.lib_plugins_hd), new NoiseReduceClickListener(output, 1));
                    output.asyncDeductFeatureScore("noise_score", output.getString(R.string.ypjz));
                } else {
                    // The failure alert carries NoiseCancelListener, kind 0.
                    output.alert(R.string.ts, R.string.clsb, R.string.qd, new NoiseCancelListener(output, 0));
                    FileActivityBase.checkPoint(output.getApp(), "point_182");
                }

                if (tmpFile2.exists()) {
                    tmpFile2.delete();
                }
                output.hideProgressDialog();
                return;
            }
            case 14: {
                AEAudioTagActivty output2 = (AEAudioTagActivty) target;
                TagItem input2 = (TagItem) payload;
                // indexOf relies on TagItem equality. An item no longer in the adapter is ignored
                // instead of refreshed.
                int o = output2.adapter.items.indexOf(input2);
                if (o >= 0) {
                    output2.adapter.notifyItemChanged(o);
                }
                return;
            }
            case 15: {
                AEAudioTagActivty output15 = (AEAudioTagActivty) target;
                // The payload is an array of newly picked paths to add to the tag list.
                String[] v40 = (String[]) payload;

                // The value read here is not used by this branch.
                ExtensionList json1 = AEAudioTagActivty.AUDIO_EXTENSIONS;
                ArrayList<TagItem> output16 = new ArrayList<>();
                for (String input10 : v40) {
                    ArrayList<TagItem> arrayList = (ArrayList) output15.fileList;
                    boolean jJSONObjectObject = false;
                    // Paths already in fileList are skipped by a case-insensitive path match.
                    // Paths repeated within this same batch are not compared with each other.
                    for (TagItem jd2 : arrayList) {
                        if (jd2.path.equalsIgnoreCase(input10)) {
                            jJSONObjectObject = true;
                            break;
                        }
                    }

                    if (jJSONObjectObject) {
                        continue;
                    }

                    TagItem jd1 = new TagItem();
                    jd1.path = input10;
                    output16.add(jd1);
                }

                AudioTagger output17 = output15.tagger;
                // The progress dialog is opened on the tagger's host before RecordAddTask, kind 0,
                // is given the new items through TaskExecutor.
                output17.host.showProgressDialog();
                TaskExecutor.execute(new RecordAddTask(output17, output16, 0));
                return;
            }
            case 16: {
                AEAudioTagActivty output18 = (AEAudioTagActivty) target;
                ArrayList<TagItem> o5 = (ArrayList<TagItem>) payload;
                // The adapter takes the payload list itself as its items. It is not copied.
                output18.adapter.items = (ArrayList) o5;
                // The empty hint shows only when the new list has no entries.
                output18.emptyTips.setVisibility(o5.size() > 0 ? View.GONE : View.VISIBLE);
                output18.adapter.notifyDataSetChanged();
                return;
            }
            case 17: {
                AEAudioVolumeActivity output19 = (AEAudioVolumeActivity) target;
                // The payload is the probe result of the loaded file. Only its duration is used.
                MediaProbeResult input11 = (MediaProbeResult) payload;
                ExceptionHandlerHolder used = AEAudioVolumeActivity.lock;
                output19.fitVideoRect();
                ArrayList<VolumeRow> output20 = output19.volumeItems;
                // With no volume rows yet, one default row is created that covers the whole file
                // from 0 to its duration, with unit 1 and amount 1.
                if (output20.size() <= 0) {
                    VolumeRow volume = new VolumeRow();
                    volume.unit = 1;
                    volume.amount = 1;
                    volume.startTime = 0;
                    volume.endTime = input11.duration;
                    output20.add(volume);
                    output19.refreshList();
                }

                output19.refreshList();
                return;
            }
            case 18: {
                AEBeepingActivity output21 = (AEBeepingActivity) target;
                // The payload supplies the amplitudes drawn by the view.
                float[] o6 = (float[]) payload;
                output21.waveView.setBackground(null);
                // The background choice comes from the activity's waveData field, not from the
                // payload. Null or fewer than two values gives the placeholder image.
                float[] waveData = output21.waveData;
                if (waveData != null && waveData.length > 1) {
                    output21.waveView.setBackgroundColor(output21.getResources().getColor(R.color.wave_bg));
                } else {
                    output21.waveView.setBackgroundResource(R.mipmap.ae_music_wave);
                }

                output21.waveView.setAmps(o6);
                // The cursor is reset to the start of the waveform, position 0.0.
                output21.waveView.setCursor(0.0F);
                return;
            }
            case 19: {
                AEConcatActivity output22 = (AEConcatActivity) target;
                RankedItem jd = (RankedItem) payload;
                // Appends without notifying the adapter. Case 20 hands RefreshUiTask over after
                // its loop.
                output22.adapter.items.add(jd);
                return;
            }
            case 20: {
                AEConcatActivity output23 = (AEConcatActivity) target;
                // Same validation as case 7, for the concat screen. Accepted files go through kind
                // 19.
                String[] input12 = (String[]) payload;
                int i2 = AEConcatActivity.DEFAULT_INDEX;
                StringBuilder jd1 = new StringBuilder();
                for (String input13 : input12) {
                    MediaProbeResult map = NativeMediaExecutor.parseResult(input13);
                    if (map != null) {
                        ArrayList<ChapterInfo> b4 = map.audioStreams;
                        if (!map.lowProbeScore && !(map.duration <= 0) && b4.size() > 0) {
                            for (ChapterInfo jsonArray : b4) {
                                if (!jsonArray.decodable) {
                                    jd1.append(new File(input13).getName());
                                    jd1.append(output23.getString(R.string.jmqwzd, jsonArray.codecName));
                                    jd1.append("\r\n");
                                }
                            }

                            if (jd1.length() > 0) {
                                continue;
                            }

                            RankedItem jd = new RankedItem();
                            jd.title = input13;
                            jd.rating = map.duration;
                            output23.runOnSafeUiThread(new ActionTask(output23, jd, 19));
                            continue;
                        }
                    }

                    jd1.append(new File(input13).getName());
                    jd1.append("\r\n");
                }

                if (jd1.length() > 0) {
                    output23.alert(output23.getString(R.string.bzcdgs), jd1.toString(), output23.getString(R.string.qd));
                }

                // RefreshUiTask, kind 8, is handed over after all the kind 19 additions from the
                // loop.
                output23.runOnSafeUiThread(new RefreshUiTask(output23, 8));
                output23.hideProgressDialog();
                return;
            }
            case 21: {
                AECropActivity output24 = (AECropActivity) target;
                float[] o7 = (float[]) payload;
                output24.waveView.setBackground(null);
                if (o7 != null && o7.length > 1) {
                    output24.waveView.setBackgroundColor(output24.getResources().getColor(R.color.wave_bg));
                } else {
                    output24.waveView.setBackgroundResource(R.mipmap.ae_music_wave);
                }

                output24.waveView.setAmps(o7);
                // The cursor starts at the middle of the waveform, position 0.5.
                output24.waveView.setCursor(0.5F);
                return;
            }
            case 22: {
                AEExtractActivity output25 = (AEExtractActivity) target;
                // The payload is the chosen output format. Its extension, codec, sample rate,
                // bitrate and channel count shape every queued job.
                Format format = (FormatItem) payload;
                String v = AEExtractActivity.extractScript;
                // This checkpoint is recorded once per batch, before any file is examined.
                FileActivityBase.checkPoint(output25.getApp(), "start_convert");
                String[] filePaths = output25.filePaths;
                int pathCount = filePaths.length;
                for (int pathIndex = 0; pathIndex < pathCount; pathIndex++) {
                    String sourcePath = filePaths[pathIndex];
                    // The flag depends only on the format, so every job in the batch gets the same
                    // value.
                    boolean isM4r = format.getExtension().equalsIgnoreCase("m4r");
                    File sourceFile = new File(sourcePath);
                    String outputPath = AudioKitStorage.buildOutputFile(output25.getApp(), null, sourceFile, null).getAbsolutePath();
                    // one output file per audio track
                    String trackPattern = outputPath.substring(0, outputPath.lastIndexOf(".")) + "_track%d." + format.getExtension();

                    MediaProbeResult probeResult = NativeMediaExecutor.parseResult(sourcePath);
                    // A file that cannot be parsed at all queues no jobs and only shows an error
                    // toast. The loop then moves on to the next path.
                    if (probeResult != null) {
                        ArrayList<ChapterInfo> streams = probeResult.audioStreams;
                        // One job is queued per audio stream. The stream's own index, not the loop
                        // position, goes into both the file name and the command.
                        for (int streamIndex = 0; streamIndex < streams.size(); streamIndex++) {
                            ChapterInfo stream = streams.get(streamIndex);
                            String trackPath = String.format(Locale.ENGLISH, trackPattern, stream.index);
                            File trackFile = new File(trackPath);
                            File exportFile = AudioKitStorage.buildExportFile(output25.getApp(), trackFile.getName(), null, format.getExtension());
                            // The parent directory of the track file is created when missing.
                            if (!trackFile.getParentFile().exists()) {
                                trackFile.getParentFile().mkdirs();
                            }

                            String options;
                            // Each option is appended only when its value is positive, with spaces
                            // on both sides. Sample rate 44100, bitrate 0 and channels 2 give "
                            // <extract_script_2> 44100 <extract_script_4> 2 ".
                            if (format.getAudioSamplerate() > 0) {
                                options = " " + AudioKitStorage.getConfigValue("extract_script_2") + " " + format.getAudioSamplerate() + " ";
                            } else {
                                options = " ";
                            }
                            if (format.getAudioBitrate() > 0) {
                                options = StringUtil.newBuilder(options).append(AudioKitStorage.getConfigValue("extract_script_3")).append(" ")
                                        .append(format.getAudioBitrate()).append(AudioKitStorage.getConfigValue("extract_script_5"))
                                        .append(" ").toString();
                            }
                            if (format.getAudioChannels() > 0) {
                                options = StringUtil.newBuilder(options).append(AudioKitStorage.getConfigValue("extract_script_4")).append(" ")
                                        .append(format.getAudioChannels()).append(" ").toString();
                            }
                            // For m4r output the command writes to a .m4a path. The job still
                            // marks the format with selected.
                            String command = String.format(Locale.ENGLISH, AEExtractActivity.extractScript, sourcePath, format.getAudioCodec(), options, stream.index, trackFile.getAbsolutePath().replace(".m4r", ".m4a"));
                            RankedItem job = new RankedItem();
                            job.type = 1;
                            job.title = sourcePath;
                            // status is 1 (waiting) for a normal job. It becomes 4 (failed) when
                            // probing gave a low score, or when a stream has no decoder and is not
                            // MPEG-H 3D audio; author then holds the message.
                            job.status = 1;
                            if (probeResult.lowProbeScore) {
                                job.status = 4;
                                job.author = output25.getString(R.string.bzcdgs);
                            } else if (!stream.decodable) {
                                // The codec name is trimmed and compared without case. Any other
                                // undecodable codec marks the job failed, with its name in the
                                // message.
                                if (StringUtils.isNotEmpty(stream.codecName) && "mpegh_3d_audio".equalsIgnoreCase(stream.codecName.trim())) {
                                    // MPEG-H 3D audio is first decoded to a wav file
                                    String decodeScript = AudioKitStorage.getConfigValue("mpegh_3d_audio_1");
                                    File wavFile = new File(trackFile.getAbsolutePath() + ".wav");
                                    job.videoSource = Bunker.f0002(String.format(Locale.ENGLISH, decodeScript, sourcePath, wavFile.getAbsolutePath()).getBytes(StringUtils.CHARSET));
                                    // Every occurrence of the source path in the command is
                                    // replaced, so the main command reads the wav file produced by
                                    // the decode step.
                                    command = command.replace(sourcePath, wavFile.getAbsolutePath());
                                } else {
                                    job.status = 4;
                                    job.author = output25.getString(R.string.jmqwzd, stream.codecName);
                                }
                            }

                            // Duration, channel count, sample rate and bitrate are stored on the
                            // job fields rating, retries, count and position respectively.
                            job.rating = probeResult.duration;
                            job.retries = format.getAudioChannels();
                            job.count = format.getAudioSamplerate();
                            job.position = format.getAudioBitrate();
                            // The command is passed through Bunker.f0002 as bytes in
                            // StringUtils.CHARSET before it is stored on the job.
                            job.audioSource = Bunker.f0002(command.getBytes(StringUtils.CHARSET));
                            // url keeps the working track path and targetFile the export
                            // destination for this stream.
                            job.url = trackFile.getAbsolutePath();
                            job.targetFile = exportFile;
                            job.selected = isM4r;

                            AEApp app = output25.getApp();
                            ReentrantLock lock = AEApp.sLock;
                            // taskQueue is shared through AEApp.sLock. contains relies on
                            // RankedItem equality to keep a job from being queued twice.
                            lock.lock();
                            ArrayList<RankedItem> taskQueue = app.tasks;
                            if (!taskQueue.contains(job)) {
                                taskQueue.add(job);
                            }
                            lock.unlock();
                        }
                    } else {
                        output25.toastError(R.string.jzypxxsb);
                    }
                }
                // ExtractUiTask, kind 2, goes through runOnVersionSafeUiThread after all paths
                // have been handled. The progress dialog is closed afterwards.
                output25.runOnVersionSafeUiThread(new ExtractUiTask(output25, 2));
                output25.hideProgressDialog();
                return;
            }
            case 23: {
                AEExtractActivity extractActivity = (AEExtractActivity) target;
                // The payload list becomes the adapter's items directly, followed by a full
                // refresh.
                ArrayList<FormatItem> o11 = (ArrayList<FormatItem>) payload;
                extractActivity.adapter.items = o11;
                extractActivity.adapter.notifyDataSetChanged();
                return;
            }
            case 24: {
                AEFadeActivity output27 = (AEFadeActivity) target;
                float[] divides = (float[]) payload;
                output27.waveView.setBackground(null);
                if (divides != null && divides.length > 1) {
                    output27.waveView.setBackgroundColor(output27.getResources().getColor(R.color.wave_bg));
                } else {
                    output27.waveView.setBackgroundResource(R.mipmap.ae_music_wave);
                }

                output27.waveView.setAmps(divides);
                // As in the crop view, the cursor starts at the middle, position 0.5.
                output27.waveView.setCursor(0.5F);
                return;
            }
            case 25: {
                AELrcActivity output28 = (AELrcActivity) target;
                // The parsed lyric lines are handed to both the lyrics view and the list adapter
                // as one shared list.
                ArrayList<LrcItem> useJS1 = (ArrayList<LrcItem>) payload;
                output28.lyricsView.setLrcItems(useJS1);
                output28.lrcAdapter.items = useJS1;
                output28.lrcAdapter.notifyDataSetChanged();
                // The title shows the lyric file's bare name, and the tips line shows its path
                // through FileUtils.displayPath.
                output28.setTitle(output28.lrcFile.getName());
                String o12 = output28.getString(R.string.gcbcz, FileUtils.displayPath(output28.lrcFile.getAbsolutePath()));
                output28.tipsView.setText(o12);
                return;
            }
            case 26: {
                AEMd5ChangeActivity output29 = (AEMd5ChangeActivity) target;
                // The payload is an array of picked file paths to add to the hash list.
                String[] divideSizes = (String[]) payload;
                ArrayList<Md5Item> output30 = output29.items;
                // Counts paths skipped because they were already listed. This count feeds the
                // toast below.
                int o13 = 0;
                for (String input15 : divideSizes) {
                    // The size is read again for every path. A path repeated in the same batch
                    // therefore matches the entry added for its first occurrence and counts as a
                    // duplicate.
                    int json1 = output30.size();
                    boolean cutOff1 = false;
                    for (int json = 0; json < json1; json++) {
                        Md5Item item1 = output30.get(json);
                        // Paths are matched on the absolute path, ignoring case.
                        if (!item1.file.getAbsolutePath().equalsIgnoreCase(input15)) {
                            continue;
                        }

                        cutOff1 = true;
                        o13++;
                        break;
                    }

                    if (cutOff1) {
                        continue;
                    }

                    Md5Item md5Item = new Md5Item();
                    md5Item.file = new File(input15);
                    // The hash is computed right here, once per new file, before the item is added
                    // with status 1.
                    md5Item.hash = FileHashUtil.computeMd5(md5Item.file);
                    md5Item.status = 1;
                    output30.add(md5Item);
                }

                if (o13 > 0) {
                    output29.toastInfo(output29.getString(R.string.ywnglddsgcfwj, o13));
                }

                output29.hideProgressDialog();
                // ClearUiTask, kind 2, is handed over after the dialog is hidden and the list is
                // complete.
                output29.runOnSafeUiThread(new ClearUiTask(output29, 2));
                return;
            }
            case 27:
                // Kind 27 plays an item from the hash-change screen.
                playConvertedFile();
                return;
            case 28:
                // Kind 28 adds files to the MP3-to-SLK list.
                importAudioFiles();
                return;
            default: {
                AEMp3ToSlkActivity output31 = (AEMp3ToSlkActivity) target;
                // The payload is the list entry whose file should be played.
                AudioItem audioItem = (AudioItem) payload;
                // The value read here is not used by this branch.
                ExceptionHandlerHolder microphoneHelper = AEMp3ToSlkActivity.mediaLock;
                File fileInput31 = audioItem.file;
                // The player is chosen by an app setting. The built-in player gets the path and
                // the name, and the other player only the path.
                if (AudioKitStorage.isUseXgmPlayer(output31.getApp())) {
                    XgmPlayerActivity.startPlayFileNoUiThread(output31, fileInput31.getAbsolutePath(), fileInput31.getName());
                } else {
                    AdMediaPlayerActivity.startPlayer(output31, null, fileInput31.getAbsolutePath());
                }
                // The interstitial request comes after the player is started and before the
                // progress dialog is closed.
                output31.showInterstitialNextResume();
                output31.hideProgressDialog();
                return;
            }
        }
    }

    /**
     * Adds newly picked paths to the activity's audio list, probing each one. Duplicates are
     * counted for one toast instead of being added.
     */
    private final void importAudioFiles() {
        AEMp3ToSlkActivity activity = (AEMp3ToSlkActivity) target;
        String[] inputPaths = (String[]) payload;
        ArrayList<AudioItem> volumes = activity.audioFiles;
        int duplicateCount = 0;

        for (String filePath : inputPaths) {
            // The size is read again for each path, so a path repeated within the same batch is
            // caught against the entry added for its first occurrence.
            int existingCount = volumes.size();
            boolean duplicate = false;
            for (int k = 0; k < existingCount; k++) {
                AudioItem existing = volumes.get(k);
                if (existing.file.getAbsolutePath().equalsIgnoreCase(filePath)) {
                    duplicate = true;
                    duplicateCount++;
                    break;
                }
            }
            // Duplicates are skipped before probing, so a file already listed is never parsed
            // again.
            if (duplicate) {
                continue;
            }

            File audioFile = new File(filePath);
            AudioItem volumeItem = new AudioItem();
            volumeItem.file = audioFile;
            // New entries start with status 1 and selected 1. Status becomes 6 below when the file
            // cannot be used.
            volumeItem.status = 1;
            volumeItem.selected = 1;

            MediaProbeResult result = null;
            try {
                // An exception thrown while probing is caught and printed, leaving result null.
                // The file then gets status 6 instead of ending the batch.
                result = NativeMediaExecutor.parseResult(filePath);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // A missing result, a low probe score, a non-positive duration or no audio streams all
            // give status 6, and the duration stays unset.
            if (result == null || result.lowProbeScore || result.duration <= 0
                    || result.audioStreams.size() <= 0) {
                volumeItem.status = 6;
            } else if (FileActivityBase.unSupportAudioDecoder(result)) {
                volumeItem.status = 6;
            } else {
                volumeItem.duration = result.duration;
            }

            // Unusable files are still added, so they stay visible in the list with their status.
            volumes.add(volumeItem);
        }

        if (duplicateCount > 0) {
            // One toast reports how many picked files were already in the list.
            activity.toastInfo(activity.getString(R.string.ywnglddsgcfwj, duplicateCount));
        }
        activity.hideProgressDialog();
        // FinishUiTask, kind 2, is handed over after the list is complete and the progress dialog
        // is hidden.
        activity.runOnSafeUiThread(new FinishUiTask(activity, 2));
    }

    /**
     * Plays the file of the hash-change entry in the payload with the player chosen by the app
     * setting, as the default branch does for its own screen.
     */
    private final void playConvertedFile() {
        AEMd5ChangeActivity activity = (AEMd5ChangeActivity) target;
        Md5Item convertResult = (Md5Item) payload;
        // The value read here is not used.
        int audioTrack = AEMd5ChangeActivity.NONE;
        File playFile = convertResult.file;
        // The built-in player gets both the path and the display name, and the other player only
        // the path.
        if (AudioKitStorage.isUseXgmPlayer(activity.getApp())) {
            XgmPlayerActivity.startPlayFileNoUiThread(activity, playFile.getAbsolutePath(), playFile.getName());
        } else {
            AdMediaPlayerActivity.startPlayer(activity, null, playFile.getAbsolutePath());
        }
        // As in the default branch, the interstitial is requested before the progress dialog is
        // closed.
        activity.showInterstitialNextResume();
        activity.hideProgressDialog();
    }
}
