package unnamed;

import android.content.Intent;

/**
 * Receives what WeChat sends back to the app's WeChat entry screen (sign-in and share results)
 * and hands it to the WeChat sign-in plugin, when one is configured.
 */
public final class WxHelper {
    private static final WxHelper instance = new WxHelper();

    public static WxHelper getInstance() {
        return instance;
    }

    public void handleResult(int requestCode, int resultCode, Intent data) {
        PlatformAction plugin = LoginManager.getInstance().wxLoginPlugin;
        if (plugin != null && data != null) {
            plugin.onActivityResult(null, requestCode, resultCode, data);
        }
    }
}
