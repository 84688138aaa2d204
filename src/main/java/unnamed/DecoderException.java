package unnamed;

/**
 * A media decoder failure with the codec's diagnostic text.
 */
public class DecoderException extends Exception {
    public final String diagnosticInfo;

    public DecoderException(String message, String diagnosticInfo) {
        super(message);
        this.diagnosticInfo = diagnosticInfo;
    }
}
