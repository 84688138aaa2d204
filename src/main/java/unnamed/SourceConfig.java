package unnamed;

/**
 * Settings of a media source.
 */
public final class SourceConfig {
}
