/*
 * Binder interface type that exposes one getter for an AdInterface adapter.
 */
package unnamed;

import android.os.IInterface;

public interface AdapterBinder extends IInterface {
    AdInterface getAdapter();
}
