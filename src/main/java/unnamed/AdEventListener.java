/*
 * Reacts to ad lifecycle callbacks by scheduling a background refresh: the loaded, opened, closed
 * and failed-to-load callbacks each check their own flag in AppSettings, then call
 * refreshIfEnabled, which checks a second flag before queuing the task. The request callback and
 * the string-code failure callback do nothing.
 */
package unnamed;

import android.content.Context;

public final class AdEventListener implements AdRequestListener, AdOpenedListener, AdClosedListener, AdFailureListener {

    public final Context context;

    public final AdStateStore store;

    public AdEventListener(final Context context, final AdStateStore store) {
        this.context = context;
        this.store = store;
    }

    @Override
    public final void onAdRequest(final AdRequestInfo adRequest) {

    }

    @Override
    public final void onAdLoaded(final LaunchRequest launchRequest) {
        if((Boolean) AppSettings.INSTANCE.flags.get(AdFlags.ON_LOADED_ENABLED)) {
            refreshIfEnabled(context);
        }
    }

    /**
     * Runs only when the task flag is on, and posts a DispatchRunnable built from code 3, this
     * listener and the given context to the background executor, so the caller returns without
     * waiting.
     */
    public final void refreshIfEnabled(final Context context) {
        if ((Boolean) AppSettings.INSTANCE.flags.get(AdFlags.TASK_ENABLED)) {
            AdExecutors.BACKGROUND.execute(new DispatchRunnable(3, this, context));
        }
    }

    @Override
    public final void onAdOpened() {
        if((Boolean) AppSettings.INSTANCE.flags.get(AdFlags.ON_OPENED_ENABLED)) {
            refreshIfEnabled(context);
        }
    }

    @Override
    public final void onAdFailed(final String errorCode) {

    }

    @Override
    public final void onAdClosed() {
        if((Boolean) AppSettings.INSTANCE.flags.get(AdFlags.ON_CLOSED_ENABLED)) {
            refreshIfEnabled(context);
        }
    }

    @Override
    public final void onAdFailedToLoad(final AdErrorInfo errorCode) {
        if((Boolean) AppSettings.INSTANCE.flags.get(AdFlags.ON_LOAD_FAILED_ENABLED)) {
            refreshIfEnabled(context);
        }
    }

}
