package unnamed;

import android.os.Looper;

/**
 * Thread checks.
 */
public final class CollectionUtil {
    private CollectionUtil() {
    }

    /**
     * A thread without a looper has a null myLooper, so it fails this check too.
     */
    public static void assertMainThread(String message) {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw new IllegalStateException(message);
        }
    }
}
