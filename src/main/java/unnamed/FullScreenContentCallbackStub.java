/*
 * Receives binder transactions for a full-screen content callback and turns them into calls on an
 * optional FullScreenListener. dispatchTransform maps the transaction code to a handler, reading
 * an AdSignal parcel for code 1. Codes 2 and 3 route to onStop and onStart, and codes 4 and 5 are
 * accepted with no listener call. Each handled code writes a no-exception reply.
 */
package unnamed;

import android.os.Parcel;

public final class FullScreenContentCallbackStub extends BinderStub implements ServiceCallback2 {
    public final FullScreenListener callback;

    public FullScreenContentCallbackStub(FullScreenListener fullScreenListener) {
        // The descriptor string identifies the binder interface this stub answers to.
        super("com.google.android.gms.ads.internal.client.IFullScreenContentCallback");
        this.callback = fullScreenListener;
    }

    @Override // unnamed.ServiceCallback2
    public final void onResult(AdSignal adSignal) {
        // A null listener turns each callback into a no-op. Otherwise the signal is marked shown
        // before onRewarded runs.
        if (this.callback != null) {
            adSignal.markShown();
            this.callback.onRewarded();
        }
    }

    @Override // unnamed.ServiceCallback2
    public final void onStart() {
        if (this.callback != null) {
            this.callback.onStarted();
        }
    }

    @Override // unnamed.ServiceCallback2
    public final void onStop() {
        if (this.callback != null) {
            this.callback.onStopped();
        }
    }

    @Override // unnamed.BinderStub
    public final boolean dispatchTransform(int code, Parcel parcel, Parcel parcel2) {
        switch (code) {
            case 1:
                AdSignal adSignal = (AdSignal) LockedInput.readParcelable(parcel, AdSignal.CREATOR);
                // The parcel check runs before onResult, so the listener is reached only once the
                // signal has been read and the check has passed.
                LockedInput.ensureFullyRead(parcel);
                onResult(adSignal);
                break;
            case 2:
                onStop();
                break;
            case 3:
                onStart();
                break;
            case 4:
            case 5:
                // acknowledged without a callback
                break;
            // Unknown codes return false without writing a reply. Codes 1 to 5 fall through to
            // writeNoException and return true.
            default:
                return false;
        }
        parcel2.writeNoException();
        return true;
    }

    @Override // unnamed.ServiceCallback2
    public final void onFinish() {
    }

    @Override // unnamed.ServiceCallback2
    public final void onError() {
    }
}
