/*
 * Holds the web request details for a media item and serializes them to JSON under short keys.
 * Equality and hashing look only at the domain, ignoring case.
 */
package unnamed;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

public class MediaRequest {

    /** 域名 */
    public String domain;

    /** 媒体类型 */
    public String mimeType;

    /** web的请求引用页 */
    public String referer;

    /** web的请求ua */
    public String userAgent;

    /** web的请求头 */
    public Map headers;

    /** web的cookies */
    public String cookies;

    public long loginTimestamp;

    public boolean online;

    /**
     * Keys map as dz=domain, mt=mimeType, rf=referer, ua=userAgent, hds=headers, cks=cookies,
     * lg=loginTimestamp and ol=online. toString returns this same string.
     */
    public final String toJson() {
        JSONObject request = new JSONObject();
        request.put("dz", domain);
        request.put("mt", mimeType);
        request.put("rf", referer);
        request.put("ua", userAgent);
        request.put("hds", headers);
        request.put("cks", cookies);
        request.put("lg", loginTimestamp);
        request.put("ol", online);
        return request.toJSONString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj != null) {
            if (obj instanceof MediaRequest) {
                MediaRequest entity = (MediaRequest) obj;
                // Two requests with empty domains are equal whatever their other fields hold. An
                // empty domain never equals a non-empty one.
                if (StringUtils.isEmpty(domain)
                        && StringUtils.isEmpty(entity.domain)) {
                    return true;
                }

                return StringUtils.bothNotNull(domain, entity.domain) && domain.equalsIgnoreCase(entity.domain);
            }
        }

        return false;
    }

    @Override
    public final int hashCode() {
        if (StringUtils.isEmpty(domain)) {
            return 0;
        }
        int hash = 0;
        for (int i = 0; i < domain.length(); i++) {
            // Each char is folded upper then lower, so "Example.com" and "EXAMPLE.COM" hash alike,
            // matching the equalsIgnoreCase test in equals. Empty domains hash to 0.
            hash = 31 * hash + Character.toLowerCase(Character.toUpperCase(domain.charAt(i)));
        }
        return hash;
    }

    @Override
    public final String toString() {
        return toJson();
    }
}
