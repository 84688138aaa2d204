package unnamed;

import android.media.AudioManager;

/**
 * Audio services shared by the audio focus code: the system AudioManager, stored once it is
 * first needed.
 */
public final class PermissionChecker {
    public static volatile AudioManager audioManager;
}
