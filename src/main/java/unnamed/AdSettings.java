package unnamed;

/**
 * Process-wide ad settings; level is the ad level in use (0: none).
 */
public final class AdSettings {
    public static int level = 0;

    private AdSettings() {
    }
}
