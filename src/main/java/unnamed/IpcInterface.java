/*
 * Wraps an IBinder as an IInterface, passing the binder, string and int unchanged to
 * BinderProxyBase.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public final class IpcInterface extends BinderProxyBase implements IInterface {
    public IpcInterface(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }
}
