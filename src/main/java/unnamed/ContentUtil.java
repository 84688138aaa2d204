package unnamed;

/**
 * Hands committed content to a view; content nobody takes is returned.
 */
public final class ContentUtil {
    public static Object performReceive(PlaybackConnection connection, Object content) {
        return content;
    }
}
