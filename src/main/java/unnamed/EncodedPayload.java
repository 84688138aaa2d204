package unnamed;

/**
 * An event payload and its encoding.
 */
public class EncodedPayload {
    public final PayloadFormat format;
    public final byte[] bytes;

    public EncodedPayload(PayloadFormat format, byte[] bytes) {
        this.format = format;
        this.bytes = bytes;
    }
}
