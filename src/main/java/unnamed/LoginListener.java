package unnamed;

import java.util.HashMap;

/**
 * Receives the outcome of a sign-in: the provider's credentials for a login type, or a failure
 * code and message. Plugins report through several names; they all mean one of the two methods.
 */
public interface LoginListener {

    /** The provider authorised the user; extras hold its credentials (codes, tokens). */
    void onLoginAuthorized(int loginType, HashMap extras);

    /** Sign-in failed or was cancelled; code 1 means the login type is not available. */
    void onLoginFailed(int code, String message);

    /** The same as {@link #onLoginAuthorized}. */
    default void onResult(int loginType, HashMap extras) {
        onLoginAuthorized(loginType, extras);
    }

    /** The same as {@link #onLoginAuthorized}. */
    default void onLoginSuccess(int loginType, HashMap extras) {
        onLoginAuthorized(loginType, extras);
    }

    /** The same as {@link #onLoginFailed}. */
    default void onError(int code, String message) {
        onLoginFailed(code, message);
    }

    /** The same as {@link #onLoginFailed}. */
    default void onFailure(int code, String message) {
        onLoginFailed(code, message);
    }

    /** The same as {@link #onLoginFailed}. */
    default void setError(int code, String message) {
        onLoginFailed(code, message);
    }
}
