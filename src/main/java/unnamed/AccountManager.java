package unnamed;

import android.app.Activity;

import com.garrolix.libs.android.plugins.listeners.OnLoadDataCallback;

/**
 * The plugin library's entry to the account: the same operations as LoginManager, with the
 * plugin library's callback types.
 */
public final class AccountManager {
    private static AccountManager instance = null;

    public static synchronized AccountManager getInstance() {
        if (instance == null) {
            instance = new AccountManager();
        }
        return instance;
    }

    /** Asks the backend for a ticket; callback gets null when that is not possible. */
    public void getTicket(AppContext app, final TicketCallback callback) {
        LoginManager.requestTicket(app, new ResultCallback() {
            @Override
            public void onResult(Object result) {
                callback.onTicket(result == null ? null : result.toString());
            }
        });
    }

    /** Deducts score; callback gets the error code (0 on success) and whether it worked. */
    public void deductScore(AppContext app, Integer score, String reason, final OnLoadDataCallback callback) {
        LoginManager.getInstance().deductScore(app, score, reason, new ItemListener() {
            @Override
            public void onResult(Object result, boolean success) {
                if (callback != null) {
                    callback.onDataLoaded(result, success);
                }
            }
        });
    }

    /** Reloads the account; callback gets the UserInfo and whether it worked. */
    public void loadUserInfo(AppContext app, final OnLoadDataCallback callback) {
        LoginManager.getInstance().fetchAccountInfo(app, new ItemListener() {
            @Override
            public void onResult(Object result, boolean success) {
                callback.onDataLoaded(result, success);
            }
        });
    }

    public void toLogin(Activity activity) {
        LoginManager.openLoginActivity(activity);
    }
}
