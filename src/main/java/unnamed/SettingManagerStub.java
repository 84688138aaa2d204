/*
 * Binder proxy over the given IBinder for the named setting-manager creator interface.
 */
package unnamed;

import android.os.IBinder;

public final class SettingManagerStub extends BinderProxyBase {
    public SettingManagerStub(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IMobileAdsSettingManagerCreator", 4);
    }
}
