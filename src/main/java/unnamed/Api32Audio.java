package unnamed;

import android.media.AudioAttributes;

/**
 * Audio attribute settings that need API 32.
 */
public final class Api32Audio {
    private Api32Audio() {
    }

    /** Lets the platform decide whether to spatialize. */
    public static void setSpatialization(AudioAttributes.Builder builder) {
        builder.setSpatializationBehavior(AudioAttributes.SPATIALIZATION_BEHAVIOR_AUTO);
    }

    /** The content is not spatialized already. */
    public static void setContentSpatialized(AudioAttributes.Builder builder) {
        builder.setIsContentSpatialized(false);
    }
}
