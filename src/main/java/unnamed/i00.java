package unnamed;

/**
 * Shared, stateless holder object kept by {@link AppUtils}.
 */
public final class i00 {
}
