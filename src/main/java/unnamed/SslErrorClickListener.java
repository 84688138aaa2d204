/*
 * Button listener for an SSL error dialog. It cancels the WebView's SSL request when a handler
 * exists, calls the owner's proceed with its pendingId, and marks the owner handled.
 */
package unnamed;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

public final class SslErrorClickListener implements DialogInterface.OnClickListener {
    public final SslErrorDialog owner;
    public final SslErrorHandler handler;
    public final int action;

    public SslErrorClickListener(SslErrorDialog owner, SslErrorHandler handler, int action) {
        this.action = action;
        this.owner = owner;
        this.handler = handler;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int i = action;
        SslErrorHandler handler = this.handler;
        SslErrorDialog owner = this.owner;
        // Case 0 and the default branch run identical steps, so the action value does not change
        // the outcome.
        switch (i) {
            case 0: {
                // A null handler skips the cancel, but the owner is still notified and marked
                // handled.
                if (handler != null) {
                    handler.cancel();
                }
                owner.proceed(owner.pendingId);
                owner.handled = true;
                return;
            }
            default: {
                if (handler != null) {
                    handler.cancel();
                }
                owner.proceed(owner.pendingId);
                owner.handled = true;
                return;
            }
        }
    }
}
