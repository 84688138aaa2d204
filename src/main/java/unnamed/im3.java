package unnamed;

/**
 * Wraps a full-screen content callback for the remote ad.
 */
public final class im3 {
    public final FullScreenCallback callback;

    public im3(FullScreenCallback callback) {
        this.callback = callback;
    }
}
