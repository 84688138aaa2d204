package unnamed;

/**
 * Kinds of value a {@link KeyedValue} can hold.
 */
public enum ValueType {
    STRING,
    INT,
    LONG,
    BOOLEAN,
    OBJECT
}
