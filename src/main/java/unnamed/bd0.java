package unnamed;

/**
 * Handles a load of a media period.
 */
public interface bd0 {
    void i(Integer trackType, me1 period, j91 loadable, ud1 event, int index);
}
