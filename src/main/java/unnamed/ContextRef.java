/*
 * Supplies one fixed context. get returns the same object as getContext, typed as Object for
 * ProviderRef.
 */
package unnamed;

import android.content.Context;

/**
 * Supplies a context.
 */
public final class ContextRef implements ProviderRef {
    public final Context context;

    public ContextRef(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public Object get() {
        return context;
    }
}
