package unnamed;

/**
 * Lays out reader pages around a position (paragraph index, character index).
 */
public interface PageProvider {

    /** The page that ends just before the position, or null. */
    PageData loadPreviousPage(int paragraphIndex, int charIndex);

    /** The page that starts at the position, or null. */
    PageData loadNextPage(int paragraphIndex, int charIndex);
}
