package unnamed;

/**
 * An extractor input that can be peeked.
 */
public interface yd0 {
    /** Peeks length bytes into target at offset. */
    boolean n(byte[] target, int offset, int length, boolean allowEndOfInput);
}
