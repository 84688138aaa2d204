package unnamed;

/**
 * A font provider found on the device and its loader.
 */
public final class FontResult {
    public final FontLoader loader;

    public FontResult(FontLoader loader) {
        this.loader = loader;
    }
}
