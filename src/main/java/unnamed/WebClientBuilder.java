package unnamed;

import java.util.concurrent.TimeUnit;

/**
 * Settings of an {@link fm1} client; 15 s connect and 30 s read timeouts unless changed.
 */
public final class WebClientBuilder {
    public long connectTimeoutMillis = 15000L;
    public long timeoutMillis = 30000L;
    public boolean followRedirects = true;

    public WebClientBuilder connectTimeout(long timeout, TimeUnit unit) {
        this.connectTimeoutMillis = unit.toMillis(timeout);
        return this;
    }

    public fm1 build() {
        return new fm1(this);
    }
}
