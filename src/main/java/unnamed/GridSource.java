package unnamed;

/**
 * Where a value grid comes from.
 */
public interface GridSource {
}
