/*
 * Sets the holder's frameAvailable flag to true whenever the SurfaceTexture reports a new frame.
 * The listener never clears it, so several frames before a reset leave one true.
 */
package unnamed;

import android.graphics.SurfaceTexture;

public final class FrameFlagListener implements SurfaceTexture.OnFrameAvailableListener {

    public final FrameFlagHolder holder;

    public FrameFlagListener(FrameFlagHolder frameFlagHolder) {
        this.holder = frameFlagHolder;
    }

    @Override // android.graphics.SurfaceTexture.OnFrameAvailableListener
    public final void onFrameAvailable(SurfaceTexture surfaceTexture) {
        this.holder.frameAvailable.set(true);
    }
}
