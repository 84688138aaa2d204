package unnamed;

import android.view.AttachedSurfaceControl;
import android.view.SurfaceControl;

/**
 * Applies a surface transaction with the next frame of a window.
 */
public final class SurfaceHelper {
    public static void applyTransaction(AttachedSurfaceControl control, SurfaceControl.Transaction transaction) {
        control.applyTransactionOnDraw(transaction);
    }
}
