package unnamed;

/**
 * Formats a picker item for display.
 */
public interface ItemFormatter {
    String formatItem(Object item);
}
