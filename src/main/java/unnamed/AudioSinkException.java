package unnamed;

/**
 * An audio output failure with the platform's error code.
 */
public class AudioSinkException extends Exception {
    public final int errorCode;

    public AudioSinkException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }
}
