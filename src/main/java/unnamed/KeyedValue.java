package unnamed;

/**
 * Immutable triple of a value, its ValueType and a string key, stored as given with no null
 * checks.
 */
public final class KeyedValue {
    public final Object value;
    public final ValueType type;
    public final String key;

    public KeyedValue(Object value, ValueType type, String key) {
        this.value = value;
        this.type = type;
        this.key = key;
    }
}
