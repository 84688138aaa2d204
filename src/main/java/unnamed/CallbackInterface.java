package unnamed;

import android.os.IInterface;

/**
 * The caller's callback passed to the remote custom-tabs service.
 */
public interface CallbackInterface extends IInterface {
}
