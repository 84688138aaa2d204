/*
 * Passes the flag to Window.setDecorFitsSystemWindows for the given window.
 */
package unnamed;

import android.view.Window;

public abstract class WindowInsetsHelper {
    public static void setDecorFitsWindows(Window window, boolean z) {
        window.setDecorFitsSystemWindows(z);
    }
}
