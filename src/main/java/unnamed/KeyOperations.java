/*
 * Operations for handling one key type: creating, sealing, copying, comparing and hashing keys,
 * measuring and serializing them, and filling a target from a byte range.
 */
package unnamed;

public interface KeyOperations {
    RequestHolder createKey();

    boolean isSupported(Object value);

    void seal(Object value);

    void setValue(Object target, Object source);

    boolean isEqual(RequestHolder left, RequestHolder right);

    int getKeySize(MessageView message);

    void serialize(Object value, OutputWriter writer) throws WriteException;

    void encryptInto(Object target, byte[] bytes, int offset, int length, DecodeState state) throws MalformedDataException;

    int hash(RequestHolder value);
}
