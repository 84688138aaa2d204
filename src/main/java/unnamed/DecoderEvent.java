package unnamed;

/**
 * An event of a decoder, posted to its listener.
 */
public final class DecoderEvent {
    public final String name;

    public DecoderEvent(String name) {
        this.name = name;
    }
}
