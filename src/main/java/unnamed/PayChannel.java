package unnamed;

import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

/**
 * One payment channel (such as GOOGLE_PLAY): set up once with its parameters, then asked to pay
 * or to report purchases that were finished earlier.
 */
public interface PayChannel {
    void init(Context context, HashMap payParams);

    void onNewIntent(Intent intent);

    /**
     * Looks up purchases the store already holds and reports them to the listener.
     */
    void connect(PayListener listener);

    /**
     * The same as connect.
     */
    default void restorePurchases(PayListener listener) {
        connect(listener);
    }

    void purchase(BaseActivity activity, HashMap purchaseParam, PayListener listener);

    String getChannelName();
}
