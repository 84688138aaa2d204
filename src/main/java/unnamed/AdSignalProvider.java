/*
 * Supplies an ad signal as an already completed future. When the useDefaultSignal flag is set it
 * returns the shared default, and otherwise it returns a new SignalTask for this provider. The
 * signal info JSON is built once, in the constructor, and the version is fixed at 46.
 */
package unnamed;

import android.content.Context;

import com.google.common.util.concurrent.ListenableFuture;

import org.json.JSONObject;

public final class AdSignalProvider implements ProviderInterface {
    public final JSONObject signalInfo;

    public AdSignalProvider(Context context) {
        this.signalInfo = SignalUtils.buildSignal(context, AdVersion.createCurrent());
    }

    @Override
    public final ListenableFuture getSignal() {
        if (((Boolean) AppSettings.settings.store.getValue(FlagKeys.useDefaultSignal)).booleanValue()) {
            return FutureUtils.immediateFuture(DefaultSignal.instance);
        }
        return FutureUtils.immediateFuture(new SignalTask(2, this));
    }

    @Override
    public final int getVersion() {
        return 46;
    }
}
