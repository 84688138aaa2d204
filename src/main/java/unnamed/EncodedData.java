package unnamed;

/**
 * The payload of a billing event.
 */
public final class EncodedData extends EncodedPayload {
    public EncodedData(PayloadFormat format, byte[] bytes) {
        super(format, bytes);
    }
}
