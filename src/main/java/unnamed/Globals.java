package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Process-wide services of the ads code (instance and INSTANCE are the same object): a
 * background handler and looper, error and exception loggers, the request info of the current
 * request, the user presence monitor, the ad settings and small utilities. Nothing here talks to a
 * network.
 */
public final class Globals {
    public static final Globals instance = new Globals();
    public static final Globals INSTANCE = instance;

    public final Handler executor = new Handler(Looper.getMainLooper());
    public final LooperSource looperSource = new LooperSource();
    public final ErrorReporter errorReporter = new ErrorReporter();
    public final ErrorReporter exceptionLogger = errorReporter;
    public final ActionHandler actionHandler = new ActionHandler();
    public final Utils utils = new Utils();
    public final RequestInfoSource requestInfoSource = new RequestInfoSource();
    public final SettingsHolder settingsHolder = new SettingsHolder();
    public UserPresenceMonitor presenceMonitor;
    /** The clock times are read from. */
    public final Object clock = new Object();

    /** The looper background work of the ads code runs on. */
    public static final class LooperSource {
        public Looper looper() {
            return Looper.getMainLooper();
        }
    }

    /** Logs errors of the ads code; nothing is reported anywhere. */
    public static final class ErrorReporter {
        public void report(String where, Throwable error) {
            Log.w("Ads", where, error);
        }

        public void log(String where, Throwable error) {
            report(where, error);
        }
    }

    /** A switch of the inspector and its error log. */
    public static final class ActionHandler {
        private final Switch handler = new Switch();

        public Switch getHandler() {
            return handler;
        }

        public void logError(String where, Throwable error) {
            Log.w("Ads", where, error);
        }
    }

    /** An on/off switch. */
    public static final class Switch {
        public boolean enabled = true;

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }
    }

    /** Small helpers. */
    public static final class Utils {
        /** The key as given; no key is rewritten in this build. */
        public String resolveKey(Context context, String key) {
            return key;
        }
    }

    /** The request info of the request being built, when there is one. */
    public static final class RequestInfoSource {
        public AdRequestInfo info;

        public AdRequestInfo current() {
            return info;
        }
    }

    /** The ad settings. */
    public static final class SettingsHolder {
        public AdSettings settings;

        public AdSettings getSettings() {
            return settings;
        }
    }
}
