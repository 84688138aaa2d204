/*
 * Controls the system bars by editing the window's decor-view visibility bits and window flags.
 * Keyboard hiding and focusing are routed to controller.handler, cast to MultiHandler. The add and
 * remove helpers do a read-modify-write, so bits other than the ones passed in survive.
 */
package unnamed;

import android.view.View;
import android.view.Window;

public class SystemBarsController extends SignatureUtils {
    public final Window window;
    public final LogUtils controller;

    public SystemBarsController(Window window, LogUtils controller) {
        this.window = window;
        this.controller = controller;
    }

    public final void addSystemUiFlags(int flag) {
        View decorView = window.getDecorView();
        // OR sets the given bits; for example, visibility 2 with flag 4 becomes 6.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | flag);
    }

    public final void removeSystemUiFlags(int flag) {
        View decorView = window.getDecorView();
        // AND NOT clears only the given bits; for example, 6 with flag 4 removed becomes 2.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~flag);
    }

    @Override
    public final boolean isLightStatusBar() {
        return (window.getDecorView().getSystemUiVisibility() & 8192) != 0;
    }

    @Override
    public final void setLightStatusBar(boolean enabled) {
        // Disabling clears bit 8192 only and leaves the window flags as they are.
        if (!enabled) {
            removeSystemUiFlags(8192);
            return;
        }

        Window window = this.window;
        // Enabling first clears one window flag and adds another, then sets bit 8192.
        window.clearFlags(67108864);
        window.addFlags(Integer.MIN_VALUE);

        addSystemUiFlags(8192);
    }

    @Override
    public final void hide() {
        // i runs 1, 2, 4 up to 256, and the mask 8 admits only i == 8, so the loop only calls
        // hideKeyboard and the 1 and 2 branches are never reached.
        for (int i = 1; i <= 256; i <<= 1) {
            if ((8 & i) != 0) {
                if (i == 1) {
                    addSystemUiFlags(4);
                } else if (i == 2) {
                    addSystemUiFlags(2);
                } else if (i == 8) {
                    ((MultiHandler) controller.handler).hideKeyboard();
                }
            }
        }
    }

    @Override
    public final void show() {
        // Uses the same mask as hide: only i == 8 passes, so only focusView runs.
        for (int i = 1; i <= 256; i <<= 1) {
            if ((8 & i) != 0) {
                if (i == 1) {
                    removeSystemUiFlags(4);
                    window.clearFlags(1024);
                } else if (i == 2) {
                    removeSystemUiFlags(2);
                } else if (i == 8) {
                    ((MultiHandler) controller.handler).focusView();
                }
            }
        }
    }
}
