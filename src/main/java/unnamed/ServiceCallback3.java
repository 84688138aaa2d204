/*
 * Binder interface with three ad callbacks, of which only onCancel declares RemoteException.
 */
package unnamed;

import android.os.IInterface;

public interface ServiceCallback3 extends IInterface {
    boolean onDispatch(AdInterface ad, ResponseInfo info);

    void onCancel(AdInterface ad) throws android.os.RemoteException;

    boolean onVerify(AdInterface ad, String key, String token);
}
