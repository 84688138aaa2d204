/*
 * Static helpers that connect an Activity to the platform's back-invoked dispatcher. They fetch
 * the dispatcher, wrap a BackCallback in an adapter and register it, and later unregister the
 * stored object through BackInvokeCompat2's conversion.
 */
package unnamed;

import android.app.Activity;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import java.util.Objects;

public abstract class BackInvokeCompat3 {
    public static OnBackInvokedDispatcher getDispatcher(Activity activity) {
        return activity.getOnBackInvokedDispatcher();
    }

    /**
     * obj must be an OnBackInvokedDispatcher. Callers keep the returned adapter and pass it to
     * unregisterCallback.
     */
    public static OnBackInvokedCallback registerCallback(Object obj, final BackCallback backCallback) {
        Objects.requireNonNull(backCallback);
        BackCallbackAdapter backCallbackAdapter = new BackCallbackAdapter(0, backCallback);
        BackInvokeCompat2.register((OnBackInvokedDispatcher) obj, backCallbackAdapter);
        return backCallbackAdapter;
    }

    public static void unregisterCallback(Object obj, Object obj2) {
        ((OnBackInvokedDispatcher) obj).unregisterOnBackInvokedCallback(BackInvokeCompat2.toPlatformCallback(obj2));
    }
}
