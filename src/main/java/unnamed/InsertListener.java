package unnamed;

/**
 * Receives entries one by one.
 */
public interface InsertListener {
    void accept(Object entry);
}
