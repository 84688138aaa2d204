package unnamed;

import android.app.Activity;

/**
 * Sign-in entry points. The QQ form, built with a session token, logs in through the QQ app; the
 * QQ app is not part of this build, so the listener is told QQ is not installed. The app form
 * (getInstance) opens the app's own login screen.
 */
public final class AuthManager {
    private static AuthManager instance;

    public final AccessToken token;

    public AuthManager(AccessToken token) {
        this.token = token;
    }

    public static synchronized AuthManager getInstance() {
        if (instance == null) {
            instance = new AuthManager(null);
        }
        return instance;
    }

    /**
     * Opens the login screen.
     */
    public void login(Activity activity) {
        LoginManager.openLoginActivity(activity);
    }

    /**
     * Starts a QQ login for the scope. The QQ app is not installed, so the listener gets an error.
     */
    public void login(Activity activity, String scope, RequestCallback listener, boolean force) {
        if (listener != null) {
            listener.onError(new AdError2(-6, "QQ is not installed", "QQ login is not available", 11));
        }
    }
}
