package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The device's tid and client id, as stored by the pay SDK; empty until one has been saved.
 */
public final class TidInfo {
    public final Object tid;
    public final Object clientId;

    public TidInfo(String tid, String clientId) {
        this.tid = tid;
        this.clientId = clientId;
    }

    public static TidInfo from(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("alipay_tid_storage", 0);
        return new TidInfo(preferences.getString("tidinfo", ""), preferences.getString("client_key", ""));
    }
}
