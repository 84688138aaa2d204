package unnamed;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * A media address found on a page, with what is needed to fetch it again (method, referer, user
 * agent, headers and cookies). toJsonString gives the form AEVideoExtractActivity reads from its
 * "KEIJ" extra (see UiTask 8): dz url, mt media type, md method, rf referer, ua user agent, hds
 * headers, cks cookies, lg length in bytes, ol live (recorded through the engine rather than
 * downloaded). Two sources are equal when their urls are.
 */
public class MediaSource {
    public String url;
    public String mediaType;
    public String method;
    public String referer;
    public String userAgent;
    public Map<String, String> headers = new HashMap<>();
    public String cookies;
    public long length;
    public boolean live;

    public String toJsonString() {
        JSONObject jo = new JSONObject();
        jo.put("dz", url);
        jo.put("mt", mediaType);
        jo.put("md", method);
        jo.put("rf", referer);
        jo.put("ua", userAgent);
        JSONObject hds = new JSONObject();
        if (headers != null) {
            hds.putAll(headers);
        }
        jo.put("hds", hds);
        jo.put("cks", cookies);
        jo.put("lg", length);
        jo.put("ol", live);
        return jo.toJSONString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MediaSource)) return false;
        return Objects.equals(url, ((MediaSource) o).url);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(url);
    }
}
