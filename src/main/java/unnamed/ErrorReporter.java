package unnamed;

import android.util.Log;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;

import java.lang.reflect.Constructor;
import java.util.concurrent.TimeoutException;

/**
 * Error reporting of the player and its helpers. As a player event (kind 27) it tells a player
 * listener that releasing the player timed out; as an extension loader it finds the constructor
 * of an optional class.
 */
public final class ErrorReporter {

    public final int kind;
    /** Class looked up by loadConstructor. */
    public String className;

    public ErrorReporter(int kind) {
        this.kind = kind;
    }

    public ErrorReporter(String className) {
        this.kind = 0;
        this.className = className;
    }

    /** Delivers the event to one player listener. */
    public void invoke(Object listener) {
        if (listener instanceof Player.Listener) {
            ((Player.Listener) listener).onPlayerError(new PlaybackException("Player release timed out.",
                    new TimeoutException(), PlaybackException.ERROR_CODE_TIMEOUT));
        }
    }

    /** The no-argument constructor of className; ClassNotFoundException when it is not bundled. */
    public Constructor loadConstructor() throws ClassNotFoundException, NoSuchMethodException {
        if (className == null) {
            throw new ClassNotFoundException("no extension class");
        }
        return Class.forName(className).getConstructor();
    }

    public static void logError(Throwable throwable) {
        Log.e("ErrorReporter", String.valueOf(throwable.getMessage()), throwable);
    }

    public static void report(Object source, String tag, String message, Throwable throwable) {
        Log.e("ErrorReporter", (source == null ? "" : source.getClass().getSimpleName() + " ") + tag + " " + message, throwable);
    }
}
