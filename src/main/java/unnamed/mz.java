package unnamed;

import java.net.URL;

/**
 * The reply to an upload of the logging transport (a library internal): the HTTP status, the
 * redirect URL or null, and the wait before the next upload in milliseconds.
 */
public class mz {
    public final int status;
    public final URL redirect;
    public final long nextRequestWaitMillis;

    public mz(int status, URL redirect, long nextRequestWaitMillis) {
        this.status = status;
        this.redirect = redirect;
        this.nextRequestWaitMillis = nextRequestWaitMillis;
    }
}
