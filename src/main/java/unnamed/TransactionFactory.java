/*
 * Each call to create returns a fresh SurfaceControl.Transaction; nothing is cached or shared
 * between callers.
 */
package unnamed;

import android.view.SurfaceControl;

/**
 * Creates surface transactions.
 */
public final class TransactionFactory {
    public static SurfaceControl.Transaction create() {
        return new SurfaceControl.Transaction();
    }
}
