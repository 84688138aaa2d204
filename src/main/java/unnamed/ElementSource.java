package unnamed;

/**
 * Where a list of elements comes from.
 */
public interface ElementSource {
    Object[] toArray();
}
