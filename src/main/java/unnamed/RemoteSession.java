package unnamed;

/**
 * The remote session an event belongs to.
 */
public final class RemoteSession {
    public final String id;

    public RemoteSession(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return id;
    }
}
