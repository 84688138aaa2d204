package unnamed;

/**
 * A compiled statement whose arguments are bound by index, starting at 1.
 */
public interface SqlProgram {
    void bindNull(int index);

    void bindBlob(int index, byte[] value);

    void bindDouble(int index, double value);

    void bindLong(int index, long value);

    void bindString(int index, String value);
}
