package unnamed;

import android.content.Context;
import android.os.RemoteException;

/**
 * A native ad loader (AdLoader): a is its context, b the remote that loads. AdMob is not served in
 * this build, so every load reports "no fill" to the failure listener.
 */
public final class zd {
    public final Context a;
    public final Remote b;

    public zd(yd builder) {
        this.a = builder.context;
        this.b = new Remote(builder);
    }

    /** The loading side of the loader. */
    public static final class Remote {
        public final yd builder;

        public Remote(yd builder) {
            this.builder = builder;
        }

        /** Loads count ads for the request. */
        public void A3(wz2 request, int count) throws RemoteException {
            if (builder.failedListener != null) {
                AdLoadCallbackBase.postNoFill(builder.failedListener);
            }
        }
    }
}
