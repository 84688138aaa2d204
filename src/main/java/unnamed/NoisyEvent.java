package unnamed;

/**
 * A media button event; 3 means the audio output became noisy (headphones unplugged).
 */
public class NoisyEvent {
    public final int code;

    public NoisyEvent(int code) {
        this.code = code;
    }
}
