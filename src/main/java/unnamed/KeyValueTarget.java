package unnamed;

/**
 * Takes one key and value.
 */
public interface KeyValueTarget {
    void set(String key, String value);
}
