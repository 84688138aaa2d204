package unnamed;

import java.util.Locale;

/**
 * Formats times and durations for labels and for engine scripts.
 */
public final class TextFormat {

    private TextFormat() {
    }

    /** Seconds with up to three decimals and no trailing zeros: 12.5 gives "12.5", 3 gives "3". */
    public static String format(double seconds) {
        String text = String.format(Locale.ENGLISH, "%.3f", seconds);
        text = text.replaceAll("0+$", "");
        return text.endsWith(".") ? text.substring(0, text.length() - 1) : text;
    }

    /** Seconds as "HH:MM:SS.mmm", e.g. 75.5 gives "00:01:15.500"; also taken by the engine. */
    public static String formatTime(double seconds) {
        long millis = Math.round(Math.max(0, seconds) * 1000);
        return String.format(Locale.ENGLISH, "%02d:%02d:%02d.%03d",
                millis / 3600000, millis / 60000 % 60, millis / 1000 % 60, millis % 1000);
    }

    /** Milliseconds (a lyric line's time) as "MM:SS", e.g. 75500 gives "01:15". */
    public static String formatTime(long millis) {
        long seconds = Math.max(0, millis) / 1000;
        return String.format(Locale.ENGLISH, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** A duration in seconds as "HH:MM:SS.mmm". */
    public static String formatDuration(double seconds) {
        return formatTime(seconds);
    }

    /** Whole seconds as "HH:MM:SS", e.g. 75 gives "00:01:15". */
    public static String formatDuration(int seconds) {
        int s = Math.max(0, seconds);
        return String.format(Locale.ENGLISH, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
    }

    public static String formatSeconds(double seconds) {
        return formatTime(seconds);
    }

    public static String formatSeconds(int seconds) {
        return formatDuration(seconds);
    }
}
