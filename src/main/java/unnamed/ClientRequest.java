package unnamed;

/**
 * A connected client a remote call runs on.
 */
public final class ClientRequest {
    public Object client;
}
