package unnamed;

import android.media.AudioAttributes;

/**
 * Audio attribute settings that need API 29.
 */
public final class Api29Audio {
    private Api29Audio() {
    }

    /** Lets every app capture the audio. */
    public static void setCapturePolicy(AudioAttributes.Builder builder) {
        builder.setAllowedCapturePolicy(AudioAttributes.ALLOW_CAPTURE_BY_ALL);
    }

    /** Keeps haptic channels muted. */
    public static void setHapticMuted(AudioAttributes.Builder builder) {
        builder.setHapticChannelsMuted(true);
    }
}
