package unnamed;

import android.os.Binder;
import android.os.IBinder;

/**
 * Wraps a local object so it can be handed across a remote interface.
 */
public final class ComponentRef extends Binder implements AdInterface {
    public final Object value;

    public ComponentRef(Object value) {
        this.value = value;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    /**
     * The wrapper behind a binder; a binder from another process has no local wrapper.
     */
    public static ComponentRef asInterface(IBinder binder) {
        return binder instanceof ComponentRef ? (ComponentRef) binder : null;
    }
}
