package unnamed;

/**
 * One entry collected by a {@link ListBuilder}.
 */
public class ListEntry {
}
