/*
 * Passes a binder, its descriptor and version straight to BinderProxyBase, adding no behavior.
 */
package unnamed;

import android.os.IBinder;

/**
 * desc   : Binder 代理实现类
 */
public final class BinderServiceProxy extends BinderProxyBase {

    public BinderServiceProxy(IBinder binder, String descriptor, int version) {
        super(binder, descriptor, version);
    }
}
