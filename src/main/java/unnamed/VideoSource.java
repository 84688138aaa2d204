package unnamed;

import java.util.Map;

/**
 * One row of the online-extract list: a stream address with the request details needed to fetch
 * it, or a spacer row. viewType: 0 a stream, 1 a section header, 2 an ad row. state: 1 waiting,
 * 2 running, 3 done, 4 failed, 5 cancelled.
 */
public class VideoSource {
    public String url;
    public String mediaType;
    public String method;
    public String referer;
    public String userAgent;
    public Map<String, String> headers;
    public String cookies;
    public long length;
    public boolean live;
    public int viewType;
    public boolean enabled;
    public boolean selected;
    public double progress;
    public long downloadedBytes;
    public int state;
}
