package unnamed;

import java.util.concurrent.TimeUnit;

/**
 * An HTTP client: the connect and read timeouts every call uses.
 */
public class fm1 {
    public final long connectTimeoutMillis;
    public final long timeoutMillis;
    public final boolean followRedirects;

    public fm1() {
        this(new WebClientBuilder());
    }

    public fm1(WebClientBuilder builder) {
        this.connectTimeoutMillis = builder.connectTimeoutMillis;
        this.timeoutMillis = builder.timeoutMillis;
        this.followRedirects = builder.followRedirects;
    }

    /** A builder that starts from this client's settings. */
    public WebClientBuilder newBuilder() {
        WebClientBuilder builder = new WebClientBuilder();
        builder.connectTimeoutMillis = connectTimeoutMillis;
        builder.timeoutMillis = timeoutMillis;
        builder.followRedirects = followRedirects;
        return builder;
    }
}
