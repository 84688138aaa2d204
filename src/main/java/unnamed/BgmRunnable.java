/*
 * Action 0 shows the banner. Every other action builds a mix preview of the main and the
 * background track and opens it in the player screen. Each track adds one fragment to each of the
 * label, input, delay and volume strings, and a pad fragment when it ends early. The five strings
 * are then placed into the audio_mix_script_7 template. The preview length is the latest end among
 * the tracks, counting each track's delay.
 */
package unnamed;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.activity.AEAudioBGMActivity;
import com.garrolix.media.activity.XgmPlayerActivity;

import java.util.Locale;

/**
 * Jobs of the background-music screen: 0 shows the banner; 1 builds the mix of the main and the
 * background track (audio_mix_script_1..5 per track, audio_mix_script_7 for the whole, as the mix
 * screen's preview) and plays it in the player screen.
 */
public final class BgmRunnable implements Runnable {
    public final AEAudioBGMActivity activity;
    public final int action;

    public BgmRunnable(AEAudioBGMActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void run() {
        if (action == 0) {
            activity.showBanner(activity.adContainer);
            return;
        }
        // Index 0 is the main track and index 1 the background track, which fixes their labels.
        // Both are dereferenced below, so neither may be null.
        Track[] tracks = {activity.mainAudio, activity.bgmAudio};
        String labelFmt = AudioKitStorage.getConfigValue("audio_mix_script_1");
        String inputFmt = AudioKitStorage.getConfigValue("audio_mix_script_2");
        String delayFmt = AudioKitStorage.getConfigValue("audio_mix_script_3");
        String volumeFmt = AudioKitStorage.getConfigValue("audio_mix_script_4");
        String padFmt = AudioKitStorage.getConfigValue("audio_mix_script_5");
        // Example: main delay 0 s with duration 30 s, and background delay 5 s with duration 20 s,
        // give total 30 s.
        double total = 0;
        for (Track track : tracks) {
            total = Math.max(total, track.delay + track.duration);
        }
        StringBuilder labels = new StringBuilder();
        StringBuilder inputs = new StringBuilder();
        StringBuilder delays = new StringBuilder();
        StringBuilder volumes = new StringBuilder();
        StringBuilder pads = new StringBuilder();
        for (int i = 0; i < tracks.length; i++) {
            Track track = tracks[i];
            // One delay value per channel, joined by '|'.
            int delayMs = (int) (track.delay * 1000.0d);
            StringBuilder delayPattern = new StringBuilder();
            for (int ch = 0; ch < track.repeatCount; ch++) {
                delayPattern.append(delayMs);
                if (ch < track.repeatCount - 1) {
                    delayPattern.append('|');
                }
            }
            // This is how far a track ends before the whole mix. In the example above the
            // background track gets 30 − 5 − 20 = 5 s of padding; the main track gets 0 and is
            // skipped by the 0.01 s threshold.
            double pad = total - track.delay - track.duration;
            String label = String.format(Locale.ENGLISH, labelFmt, i);
            labels.append(label);
            inputs.append(String.format(Locale.ENGLISH, inputFmt, track.path, label));
            delays.append(String.format(Locale.ENGLISH, delayFmt, label, delayPattern.toString(), label));
            volumes.append(String.format(Locale.ENGLISH, volumeFmt, label, track.volume, label));
            if (pad >= 0.01d) {
                pads.append(String.format(Locale.ENGLISH, padFmt, label, pad, label));
            }
        }
        // The template takes the input, delay, volume, pad and label strings, then the track count
        // twice.
        String command = String.format(Locale.ENGLISH, AudioKitStorage.getConfigValue("audio_mix_script_7"),
                inputs.toString(), delays.toString(), volumes.toString(), pads.toString(), labels.toString(),
                tracks.length, tracks.length);
        // The player gets no file, only the encrypted command, a title string and total as the
        // duration.
        XgmPlayerActivity.startPlayActivity(activity, null, FileActivityBase.encryptCmd(command),
                activity.getString(R.string.st), total);
        activity.hideProgressDialog();
    }
}
