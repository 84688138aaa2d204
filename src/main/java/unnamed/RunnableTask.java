/*
 * Runs one of four jobs for an AdsInitializer, chosen by action. 0 refreshes through BitmapUtils;
 * 1 binds a custom tabs service once per connector; 2 registers an error-event listener with a
 * dynamically loaded flags proxy. Any other value disables stored ad settings whose version is no
 * longer current. Each case reads what it needs from host and returns; failures in case 2 are
 * logged, not thrown.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;

public final class RunnableTask implements Runnable {
    public final int action;
    public final AdsInitializer host;


    public RunnableTask(AdsInitializer host, int action) {
        this.action = action;
        this.host = host;
    }

    @Override
    public final void run() {

        switch (this.action) {
            case 0:
                BitmapUtils.refresh(this.host.context, true);

                return;
            case 1:
                CustomTabsConnector manager = Globals.instance.customTabsConnector;
                Context context = this.host.context;
                ConnectionListener listener = this.host.listener;
                // getAndSet(true) lets only the first run through for this shared connector.
                // started stays true even when no binding follows.
                if (!manager.started.getAndSet(true)) {
                    manager.context = context;


                    manager.listener = listener;
                    if (manager.client == null && context != null) {
                        String packageName = CustomTabsHelper.getPackageToUse(context);

                        // Binding is skipped when no package is found or when the chosen package
                        // is this app itself.
                        if (packageName != null && !packageName.equals(context.getPackageName())) {
                            manager.appContext = context.getApplicationContext();

                            Intent cpIntent = new Intent("android.support.customtabs.action.CustomTabsService");
                            if (!TextUtils.isEmpty(packageName)) {
                                cpIntent.setPackage(packageName);
                            }

                            // The flags are BIND_AUTO_CREATE (1) and BIND_WAIVE_PRIORITY (32); the
                            // connector itself receives the connection callbacks.
                            context.bindService(cpIntent, manager, 1 | 32);
                        }
                    }
                }


                return;
            case 2:
                ErrorEventListener errorListener = new ErrorEventListener("com.google.android.gms.ads.internal.report.IDynamiteErrorEventListener");
                FlagLoader flagLoader = host.flagLoader;
                flagLoader.getClass();
                try {
                    Context loaderContext = flagLoader.context;
                    RemoteProxy proxy;
                    try {
                        IBinder iBinder = (IBinder) ModuleLoader.load(loaderContext).instantiate("com.google.android.gms.ads.flags.FlagRetrieverSupplierProxy");
                        // A missing binder is logged and treated as nothing to do.
                        if (iBinder == null) {
                            Log2.i("Could not load com.google.android.gms.ads.flags.FlagRetrieverSupplierProxy: no binder");
                            return;
                        } else {
                            IInterface localInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.flags.IFlagRetrieverSupplierProxy");
                            // queryLocalInterface returns the in-process FlagSupplierProxy when
                            // one exists; otherwise the remote binder is wrapped in a new proxy.
                            proxy = localInterface instanceof FlagSupplierProxy ? (FlagSupplierProxy) localInterface : new FlagSupplierProxy(iBinder, "com.google.android.gms.ads.internal.flags.IFlagRetrieverSupplierProxy", 4);
                        }
                    } catch (Exception e) {
                        // Any load failure is wrapped so the outer catch logs it under one
                        // message.
                        throw new ModuleLoadException(e);
                    }
                    Parcel parcel = proxy.obtainData();
                    ClassLoaderHolder.writeBinder(parcel, errorListener);
                    // A one-way transaction with code 1 carrying the listener binder, so it
                    // returns without waiting for a reply.
                    proxy.transactOneway(parcel, 1);
                    return;
                } catch (ModuleLoadException e2) {
                    Log2.i("Could not load com.google.android.gms.ads.flags.FlagRetrieverSupplierProxy:".concat(String.valueOf(e2.getMessage())));
                    return;
                } catch (RemoteException e3) {
                    Log2.i("Error calling setFlagsAccessedBeforeInitializedListener: ".concat(String.valueOf(e3.getMessage())));
                    return;
                }

            default:
                Globals globals = Globals.instance;
                AdSettings settings = globals.settingsHolder.getSettings();
                settings.ensureLoaded();
                boolean enabled;
                // enabled is read under the settings lock after ensureLoaded. The version is then
                // read the same way from a second getSettings call.
                synchronized (settings.lock) {
                    enabled = settings.enabled;
                }
                if (enabled) {
                    AdSettings settings2 = globals.settingsHolder.getSettings();
                    settings2.ensureLoaded();
                    String str;
                    synchronized (settings2.lock) {
                        str = settings2.version;
                    }
                    Context context2 = this.host.context;
                    AdVersion versionInfoParcel = this.host.versionInfo;
                    // When the stored version is not current for the host's version string, the
                    // settings are disabled and their version is cleared to "". Later runs then
                    // skip the check because enabled is false.
                    if (!globals.versionChecker.isCurrent(context2, str, versionInfoParcel.versionString)) {
                        globals.settingsHolder.getSettings().setEnabled(false);
                        globals.settingsHolder.getSettings().setVersion("");
                    }
                }

                return;
        }
    }
}
