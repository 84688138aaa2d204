/*
 * Holds an Android Handler together with a uk6 listener, both fixed when constructed.
 */
package unnamed;

import android.os.Handler;

public final class HandlerPair {
    public final Handler handler;
    public final uk6 listener;

    public HandlerPair(Handler handler, uk6 listener) {
        this.handler = handler;
        this.listener = listener;
    }
}
