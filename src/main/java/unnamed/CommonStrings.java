package unnamed;

/**
 * Shared empty text.
 */
public final class CommonStrings {
    public static final String value = "";

    private CommonStrings() {
    }
}
