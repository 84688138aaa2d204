// Stand-in for the Douyin open SDK (com.bytedance.sdk.open.aweme), not served by any registry:
// the Douyin app counts as not installed and no event is sent.
package com.bytedance.sdk.open.aweme.core;

import org.json.JSONObject;

public interface OpenEventService {
    void sendEventV3(String eventName, JSONObject params);
}
