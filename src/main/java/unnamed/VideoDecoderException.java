package unnamed;

/**
 * A video decoder failure.
 */
public class VideoDecoderException extends Exception {
    public VideoDecoderException(String message) {
        super(message);
    }
}
