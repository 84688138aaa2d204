package unnamed;

/**
 * The owner of a request client; listener hears the results.
 */
public final class ClientHost {
    public final Listener listener;

    public ClientHost(Listener listener) {
        this.listener = listener;
    }

    /** Hears a request's result. */
    public interface Listener {
        void onResult(ClientResult result);
    }
}
