package unnamed;

/**
 * A request address; cookies are stored per host.
 */
public final class RequestUrl {
    public String host;
}
