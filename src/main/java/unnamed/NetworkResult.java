package unnamed;

import java.util.List;

/** The result of a performed request: status, body, whether it was not modified, headers. */
public class NetworkResult {
    public final int statusCode;
    public final byte[] data;
    public final boolean notModified;
    public final List headers;

    public NetworkResult(int statusCode, byte[] data, boolean notModified, List headers) {
        this.statusCode = statusCode;
        this.data = data;
        this.notModified = notModified;
        this.headers = headers;
    }
}
