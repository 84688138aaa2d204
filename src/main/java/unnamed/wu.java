package unnamed;

/**
 * Creates the collection a queue keeps its items in.
 */
public interface wu {
    Object createCollection();
}
