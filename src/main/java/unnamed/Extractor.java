package unnamed;

/**
 * A media extractor made by an optional extension.
 */
public interface Extractor {
}
