package unnamed;

/**
 * The value a media item resolves to (a library internal); DEFAULT when it has none of its own.
 */
public class ResolvedValue {
    public static final ResolvedValue DEFAULT = new ResolvedValue();
}
