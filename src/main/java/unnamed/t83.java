package unnamed;

/**
 * Marker interface of the static helper holder {@link AppUtils}.
 */
public interface t83 {
}
