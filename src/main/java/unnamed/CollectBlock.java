package unnamed;

/**
 * The body of a {@link ValueFlow}: hands its values to the collector.
 */
public interface CollectBlock {
    void execute(ValueCollector collector);
}
