package unnamed;

import java.io.InputStream;
import java.util.ArrayList;

/** An HTTP response: status, headers, body stream (null when none) and its length. */
public class HttpResult {
    public int statusCode;
    public ArrayList<HttpHeader> headers = new ArrayList<>();
    public InputStream content;
    public int contentLength = -1;
}
