package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Keeps the device's current network type (0 unknown, 1 offline, 2 Wi-Fi, 3..7 mobile
 * generations, 8 other, 9 Ethernet), refreshed on every connectivity broadcast. One per process
 * (get); main runs work on the main thread.
 */
public final class ExecutorHolder {
    public static final TaskExecutor main = new TaskExecutor(new Executor() {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    });

    private static ExecutorHolder instance;

    /** Runs the network checks off the main thread. */
    public final Executor executor = Executors.newSingleThreadExecutor();
    /** Where telephony callbacks are delivered. */
    public final Executor callbackExecutor = executor;
    private int networkType;

    /** The process's holder; the first call registers it for connectivity broadcasts. */
    public static synchronized ExecutorHolder get(Context context) {
        if (instance == null) {
            instance = new ExecutorHolder();
            new TaskRunner(18, instance, context.getApplicationContext()).run();
        }
        return instance;
    }

    public synchronized int getNetworkType() {
        return networkType;
    }

    public synchronized void setNetworkType(int networkType) {
        this.networkType = networkType;
    }
}
