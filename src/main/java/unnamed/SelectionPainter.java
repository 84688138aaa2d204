package unnamed;

/**
 * Draws the selection of a reader page (see {@link MultiHandler#drawSelectedChar}).
 */
public interface SelectionPainter {
}
