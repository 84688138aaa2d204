/*
 * Creates a new, unstarted HandlerThread on each get(), naming it with the track index and an
 * ExoPlayer prefix. Kind 0 uses the async adapter prefix, and any other kind uses the queueing
 * thread prefix.
 */
package unnamed;

import android.os.HandlerThread;

public final class HandlerThreadSupplier implements ThreadSupplier {
    public final int kind;
    public final int trackIndex;

    public HandlerThreadSupplier(int trackIndex, int kind) {
        this.kind = kind;
        this.trackIndex = trackIndex;
    }

    @Override // unnamed.ThreadSupplier
    public final Object get() {
        switch (this.kind) {
            case 0:
                return new HandlerThread(ThreadNames.build(this.trackIndex, "ExoPlayer:MediaCodecAsyncAdapter:"));
            default:
                return new HandlerThread(ThreadNames.build(this.trackIndex, "ExoPlayer:MediaCodecQueueingThread:"));
        }
    }
}
