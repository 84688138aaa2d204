package unnamed;

import com.garrolix.media.listeners.OnProcessingListener;

/**
 * Listener for the command of one split piece. The split screen shows progress per piece, so the
 * engine's progress within a piece is not shown, and a piece is never stopped early.
 */
public final class SplitResultCallback implements OnProcessingListener {
    public final int kind;

    public SplitResultCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onProcessBegin(String command) {
    }

    @Override
    public final void onProcessEnd(String command, boolean success, String info) {
    }

    @Override
    public final void onProcessUpdated(String command, double seconds) {
    }

    @Override
    public final boolean wantToStop(String command) {
        return false;
    }
}
