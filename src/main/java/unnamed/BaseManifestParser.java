package unnamed;

/**
 * A parser that reads the full manifest, before any filtering.
 */
public interface BaseManifestParser extends ManifestParser {
}
