package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A request for the retrying HTTP client: URL, body, headers, cache entry, retries, markers. */
public class NetworkRequest {
    public String url;
    public String method = "GET";
    public byte[] body;
    public Map<String, String> headers = new HashMap<>();
    public CacheEntry cacheEntry;
    public RetryState retryState = new RetryState();
    public final List<String> markers = new ArrayList<>();

    public void addMarker(String marker) {
        markers.add(marker);
    }

    @Override
    public String toString() {
        return method + " " + url;
    }
}
