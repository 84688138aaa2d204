package unnamed;

/**
 * Takes values one at a time. Implementations handle apply; onSet is the same call under the name
 * some implementations use.
 */
public interface ValueConsumer {
    default void apply(Object value) {
        onSet(value);
    }

    default void onSet(Object value) {
    }
}
