package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

/**
 * Holds the shared HTTP client for plain GET downloads (images, probes) and the headers every such
 * request carries.
 */
public final class HttpClientHolder {
    public static final Logger logger = Logger.getLogger("HttpClientHolder");
    private static fm1 sharedClient;

    public fm1 client = getClient();

    /** The process-wide client with the default timeouts. */
    public static synchronized fm1 getClient() {
        if (sharedClient == null) {
            sharedClient = new fm1();
        }
        return sharedClient;
    }

    /** Sets the default user agent, then the given headers (which may be null). */
    public void applyHeaders(RequestBuilder builder, Map headers) {
        builder.header("User-Agent", "Mozilla/5.0 (Linux; Android) AppleWebKit/537.36 (KHTML, like Gecko) Mobile Safari/537.36");
        if (headers != null) {
            for (Object key : headers.keySet()) {
                Object value = headers.get(key);
                if (key != null && value != null) {
                    builder.header(key.toString(), value.toString());
                }
            }
        }
    }

    /**
     * GETs url, with params appended as the query string, and copies the body to out. Returns
     * true only for a 2xx answer whose body was copied whole.
     */
    public boolean download(String url, HashMap<String, String> params, OutputStream out) throws IOException {
        StringBuilder full = new StringBuilder(url);
        if (params != null && !params.isEmpty()) {
            full.append(url.contains("?") ? '&' : '?');
            boolean first = true;
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (!first) {
                    full.append('&');
                }
                first = false;
                full.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
            }
        }
        RequestBuilder builder = new RequestBuilder();
        builder.url(full.toString());
        applyHeaders(builder, null);
        builder.method("GET", null);
        Response response = new Call(client, builder.build()).execute();
        try {
            if (!response.isSuccessful() || response.body == null) {
                return false;
            }
            InputStream in = response.body.byteStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            out.flush();
            return true;
        } finally {
            response.close();
        }
    }

    /** A temp file in dir named after the URL's hash, for a download in progress. */
    public static File createTempFile(File dir, String url) {
        return new File(dir, FileHashUtil.hash(url) + ".tmp");
    }
}
