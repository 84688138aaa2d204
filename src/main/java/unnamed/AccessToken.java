package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The QQ login session of one app id: token, expiry and the saved copy in preferences. The same
 * class also carries the state of one image download for a share (data is the URL, task the
 * share to finish, runner the download and handler the main-thread result handler).
 */
public final class AccessToken {
    /** Where downloaded share images are kept. */
    public static String cacheDir;

    public Object appId;
    public Object token;
    public Object data;
    public long expireTime;
    public long startTime;
    public Object runner;
    public Object handler;
    public Object task;

    public static SharedPreferences getPreferences() {
        Context context = AppContextHolder.getInstance().context;
        return context.getSharedPreferences("token_info_file", 0);
    }

    public static String sessionKey(String appId) {
        return appId + "_token";
    }

    public static String backupKey(String appId) {
        return appId + "_token_backup";
    }

    /**
     * Saves the session under the app id; null saves the current token and expiry.
     */
    public void saveSession(Object session) {
        String key = sessionKey(String.valueOf(appId));
        String value = session != null ? String.valueOf(session) : token == null ? null : token + "|" + expireTime;
        SharedPreferences.Editor editor = getPreferences().edit();
        if (value == null) {
            editor.remove(key);
        } else {
            editor.putString(key, value);
        }
        editor.apply();
    }

    /**
     * Restores a saved token that has not expired yet.
     */
    public void loadSession() {
        String saved = getPreferences().getString(sessionKey(String.valueOf(appId)), null);
        if (saved == null) {
            return;
        }
        int separator = saved.lastIndexOf('|');
        if (separator <= 0) {
            return;
        }
        long expiry;
        try {
            expiry = Long.parseLong(saved.substring(separator + 1));
        } catch (NumberFormatException e) {
            return;
        }
        if (expiry > System.currentTimeMillis()) {
            token = saved.substring(0, separator);
            expireTime = expiry;
        }
    }
}
