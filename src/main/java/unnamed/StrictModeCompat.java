/*
 * A single wrapper that calls permitUnsafeIntentLaunch on a VmPolicy builder and returns the
 * builder it gets back.
 */
package unnamed;

import android.os.StrictMode;

public abstract class StrictModeCompat {

    public static StrictMode.VmPolicy.Builder permitUnsafeIntentLaunch(StrictMode.VmPolicy.Builder builder) {
        return builder.permitUnsafeIntentLaunch();
    }

}
