// Stand-in for Tencent Cloud's CLS track service (qcloud-track): not served by any registry.
// Reports nothing; events are kept in memory only.
package com.tencent.qcloud.track.service;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class ClsTrackService {
    public static final List<String> events = Collections.synchronizedList(new ArrayList<String>());

    /** Records one event with its parameters. */
    public static void a(ClsTrackService service, String event, Map params) {
        events.add(event + " " + params);
    }
}
