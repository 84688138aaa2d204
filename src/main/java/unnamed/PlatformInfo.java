package unnamed;

import android.os.Build;

/**
 * Facts about the device, read once.
 */
public final class PlatformInfo {

    public static final String DEVICE = Build.DEVICE;
    /** Log tag of the media code. */
    public static final String tag = "Media3";
    public static final int MARKER = Build.VERSION.SDK_INT;
}
