package unnamed;

import java.util.concurrent.Executor;

/**
 * Kind 2: runs the device-id callbacks on the calling thread.
 */
public final class CallbackExecutor implements Executor {
    public final int kind;
    public final DeviceIdCallback callback;

    public CallbackExecutor(int kind, DeviceIdCallback callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
