package unnamed;

import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * The WeChat API and app id registered again when WeChat announces it started.
 */
public class WxRegistrarHolder {
    public IWXAPI api;
    public String appId;
}
