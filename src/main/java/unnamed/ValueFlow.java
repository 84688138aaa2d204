package unnamed;

/**
 * A cold stream of values handed to a {@link ValueCollector} (see {@link MultiHandler#collect}).
 */
public interface ValueFlow {
}
