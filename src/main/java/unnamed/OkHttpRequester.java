package unnamed;

/**
 * The requester the client prefers; it sends the same GET requests with its own user agent.
 */
public final class OkHttpRequester extends DefaultHttpRequester {
    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }
}
