/*
 * Reads the lite SDK version string from the service that MediaSourceFactory returns for the
 * context. The result is null when there is no service, when the remote call throws
 * RemoteException, or when the service returns no version info.
 */
package unnamed;

import android.os.RemoteException;

public final class LiteSdkVersionProvider implements Provider2 {
     public final ContextRef sdkProvider;

    public LiteSdkVersionProvider(ContextRef sdkProvider) {
        this.sdkProvider = sdkProvider;
    }

    @Override
    public final String getLiteSdkVersion() {
        LiteSdkService provider = (LiteSdkService) MediaSourceFactory.from(this.sdkProvider.getContext()).service;
        SdkVersionInfo versionInfo = null;
        if (provider != null) {
            try {
                versionInfo = provider.getLiteSdkVersion();
            } catch (RemoteException e) {
            }
        }

        if (versionInfo != null) {
            return versionInfo.version;
        } else {
            return null;
        }
    }
}
