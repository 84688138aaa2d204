package unnamed;

/**
 * Shared byte array constants.
 */
public final class ByteArrays {

    public static final byte[] EMPTY = new byte[0];
}
