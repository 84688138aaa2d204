package unnamed;

import android.os.IInterface;

/**
 * The binder a service result is answered through.
 */
public interface ResultCallbackBinder extends IInterface {
}
