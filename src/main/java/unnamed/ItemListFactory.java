package unnamed;

/**
 * Builds the immutable list of elements of one group, each element getting its value from values.
 */
public interface ItemListFactory {
    ColorInfo createItems(int index, ElementGroup group, int[] values);
}
