package unnamed;

/**
 * Checks whether an address serves audio or video; the listener hears each address that does.
 */
public final class MediaDetector {
    public Listener listener;

    public MediaDetector(Listener listener) {
        this.listener = listener;
    }

    /** Hears a detected media address. */
    public interface Listener {
        void onResult(MediaRequest request);
    }
}
