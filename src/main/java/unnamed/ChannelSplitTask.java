/*
 * Splits each requested channel in turn. For each one it fills a command template and runs it in
 * the native engine into a temporary file, then copies that file to a named output and always
 * deletes the temporary file. Each valid output is added as a clip to a history helper, and done
 * counts them. The activity type decides where the file path, channel layout and history helper
 * come from. After the loop the progress dialog is hidden, and done alone decides between charging
 * score with a snack action and a failure alert.
 */
package unnamed;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.AEApp;
import com.garrolix.aextrator.activity.AEAudioChannelSplitActivity;
import com.garrolix.aextrator.activity.AEChannelSplitActivity;

import java.io.File;
import java.util.Locale;

/**
 * Splits the first audio stream of a file into one file per channel, in the order of channels.
 * Without keepPosition each file is mono (channel_split_script_1: input, layout, channel, output);
 * with it each file keeps the source layout with only that channel sounding
 * (channel_split_script_2: input, layout, channel, channel, output).
 */
public final class ChannelSplitTask implements Runnable {
    public final BaseActivity activity;
    public final String[] channels;
    /**
     * Must be a ChapterInfo when activity is the audio channel split screen and a SplitInfo.Track
     * otherwise, or the casts in run throw ClassCastException.
     */
    public final Object stream;
    public final boolean keepPosition;

    public ChannelSplitTask(BaseActivity activity, String[] channels, Object stream, boolean keepPosition) {
        this.activity = activity;
        this.channels = channels;
        this.stream = stream;
        this.keepPosition = keepPosition;
    }

    @Override
    public final void run() {
        String filePath;
        String layout;
        PlayerCallbackHelper history;
        // Only the audio screen reuses its own player as history; the other screen gets a fresh
        // PlayerCallbackHelper.
        if (activity instanceof AEAudioChannelSplitActivity) {
            AEAudioChannelSplitActivity screen = (AEAudioChannelSplitActivity) activity;
            filePath = screen.filePath;
            layout = ((ChapterInfo) stream).channelLayout;
            history = screen.player;
        } else {
            AEChannelSplitActivity screen = (AEChannelSplitActivity) activity;
            filePath = screen.filePath;
            layout = ((SplitInfo.Track) stream).channelLayout;
            history = new PlayerCallbackHelper(screen.getApp(), screen);
        }
        AEApp app = (AEApp) activity.getApplication();
        File input = new File(filePath);
        // Which template is chosen must agree with the argument count passed to String.format
        // further down: four arguments without keepPosition, five with it.
        String template = AudioKitStorage.getConfigValue(keepPosition ? "channel_split_script_2" : "channel_split_script_1");
        // Output names are prefixed with the feature label, with spaces turned to underscores and
        // the text lower-cased.
        String feature = activity.getString(R.string.sdtq).replace(" ", "_").toLowerCase().trim();
        int done = 0;
        for (int i = 0; i < channels.length; i++) {
            String channel = channels[i];
            // The shown count is 1-based, so i = 0 shows 1.
            activity.showProgressDialog(activity.getString(R.string.zzdqsd, i + 1, channel));
            File temp = AudioKitStorage.buildOutputFile(app, "_" + channel, input, null);
            // With keepPosition the channel is passed twice. For channel FL the arguments are
            // filePath, layout, FL, FL and the temp path.
            String command = keepPosition
                    ? String.format(Locale.ENGLISH, template, filePath, layout, channel, channel, temp.getAbsolutePath())
                    : String.format(Locale.ENGLISH, template, filePath, layout, channel, temp.getAbsolutePath());
            // When this fails, no output file is created and the copy is skipped.
            boolean success = NativeMediaExecutor.executeChecked(FileActivityBase.encryptCmd(command), null, true, true);
            File output = null;
            if (success) {
                // The channel is lower-cased in the name, so FL becomes fl after the feature
                // prefix.
                output = StringUtil.buildNamedFile("_", feature + "_" + channel.toLowerCase(Locale.ENGLISH), app, input.getName(), null);
                success = FileUtils.copyFile(temp, output);
                // A partly copied output is removed, so a failed channel leaves no file behind.
                if (!success && output.exists()) {
                    output.delete();
                }
            }
            // The temporary file is removed whether the channel succeeded or not.
            if (temp.exists()) {
                temp.delete();
            }
            // A clip is recorded and counted only when both the copy succeeded and the output
            // passes the validity check.
            if (success && FileUtils.isValidFile(output)) {
                AudioClip clip = new AudioClip();
                clip.type = 13;
                clip.file = output;
                clip.createdAt = System.currentTimeMillis();
                history.addClip(clip);
                done++;
            }
        }
        activity.hideProgressDialog();
        // The score is taken once per split, and only when every channel was written.
        if (done == channels.length) {
            activity.asyncDeductFeatureScore("channel_split_score", activity.getString(R.string.sdtq));
            activity.toastSnackAction(activity.findViewById(android.R.id.content), activity.getString(R.string.clwc),
                    activity.getString(R.string.lib_plugins_hd), new ChannelSplitClickListener(activity, 1));
        } else {
            // One failed channel is enough for the alert, but clips already added for the other
            // channels stay in history.
            activity.alert(R.string.ts, R.string.clsb, R.string.qd);
        }
    }
}
