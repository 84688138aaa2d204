/*
 * Holds shared background machinery: a pool with no core threads and up to three threads that end
 * after ten idle seconds, plus Handler and HandlerThread slots that start null.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class BackgroundExecutor {
   public static final ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 3, 10L, TimeUnit.SECONDS, new LinkedBlockingQueue());
   public static Handler handler = null;
   public static HandlerThread handlerThread = null;
}
