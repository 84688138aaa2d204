/*
 * Sets up process-wide state at application start. It registers an activity tracker and configures
 * the static ImageLoader with unset sizes, a main-thread handler, a thumbnail cache directory and
 * four single-thread executors. It then sets the shared main handler and hands a startup task to
 * TaskExecutor.
 */
package unnamed;

import android.app.Application;
import android.os.Handler;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.concurrent.Executors;

public abstract class BaseApplication extends Application {
    public File thumbCacheDir;
    public WeakReference activityRef;
    public boolean initialized;

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(new ActivityTracker(this, 1));
        // 0xffffffff is the int -1.
        ImageLoader.unsetWidth = 0xffffffff;
        ImageLoader.unsetHeight = 0xffffffff;
        ImageLoader.handler = new Handler(this.getMainLooper());
        ImageLoader.cacheDir = new File(getCacheDir().getAbsolutePath() + "/thumb");
        if (!ImageLoader.cacheDir.exists()) {
            ImageLoader.cacheDir.mkdirs();
        }

        for (int i = 0; i < 4; ++i) {
            ImageLoader.executors.add(Executors.newSingleThreadExecutor());
        }

        MainHandlerHolder.handler = new Handler(this.getMainLooper());
        TaskExecutor.execute(new TaskRunnable(23, this));
    }
}
