package unnamed;

/**
 * Supplies a stored value.
 */
public interface ko0 {
    Object c_3();

    Object get();
}
