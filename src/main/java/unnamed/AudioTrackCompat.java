package unnamed;

import android.media.AudioTrack;

/**
 * Abstract holder for static AudioTrack helpers; never instantiated directly.
 */
public abstract class AudioTrackCompat {

    // Offloaded playback is always turned off.
    public static void setOffloaded(AudioTrack.Builder builder) {
        builder.setOffloadedPlayback(false);
    }
}
