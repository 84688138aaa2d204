package unnamed;

import java.util.Locale;

/**
 * Times in seconds or milliseconds as clock texts, for labels and for engine scripts.
 */
public final class TimeFormat {

    private TimeFormat() {
    }

    /** Whole seconds as "HH:MM:SS", e.g. 75.8 gives "00:01:15". */
    public static String format(double seconds) {
        return formatSeconds((int) Math.max(0, seconds));
    }

    /** Seconds as "HH:MM:SS.mmm", e.g. 75.5 gives "00:01:15.500". */
    public static String formatDuration(double seconds) {
        long millis = Math.round(Math.max(0, seconds) * 1000);
        return String.format(Locale.ENGLISH, "%02d:%02d:%02d.%03d",
                millis / 3600000, millis / 60000 % 60, millis / 1000 % 60, millis % 1000);
    }

    /** Seconds as "HH:MM:SS.mmm", the time form the engine takes. */
    public static String formatSeconds(double seconds) {
        return formatDuration(seconds);
    }

    /** Whole seconds as "HH:MM:SS", e.g. 75 gives "00:01:15". */
    public static String formatSeconds(int seconds) {
        int s = Math.max(0, seconds);
        return String.format(Locale.ENGLISH, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
    }

    /** Milliseconds as "MM:SS.mmm", e.g. 75500 gives "01:15.500". */
    public static String formatMillis(long millis) {
        long ms = Math.max(0, millis);
        return String.format(Locale.ENGLISH, "%02d:%02d.%03d", ms / 60000, ms / 1000 % 60, ms % 1000);
    }
}
