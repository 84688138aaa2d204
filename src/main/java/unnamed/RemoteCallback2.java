/*
 * Binder interface whose single method hands over a ResultData result.
 */
package unnamed;

import android.os.IInterface;

public interface RemoteCallback2 extends IInterface {
    void notifyResult(ResultData resultData);
}
