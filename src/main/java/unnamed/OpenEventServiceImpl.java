/*
 * Turns an event name and optional JSON parameters into a timestamped TrackEvent tagged with the
 * tracker's session id, or an empty string when there is none. Until the tracker has a dispatcher,
 * events wait in a bounded pending cache. Once one exists they go to the dispatcher's list, and
 * its handler gets message 3 either at once or after a short delay.
 */
package unnamed;

import android.os.Handler;
import android.text.TextUtils;

import com.bytedance.sdk.open.aweme.core.OpenEventService;

import java.util.LinkedList;

import org.json.JSONObject;

public final class OpenEventServiceImpl implements OpenEventService {
    @Override
    public final void sendEventV3(String eventName, JSONObject eventParamsV3) {
        EventTracker initialTracker = EventTrackerHolder.tracker;
        OpenSdkState.check();
        OpenSdkState.check();
        EventTracker tracker = EventTrackerHolder.tracker;
        // Null or empty names are dropped silently; if serializing the parameters throws, the
        // event is still recorded with null params.
        if (!TextUtils.isEmpty(eventName)) {
            LogUtil.debug("OpenTracker", "onEventV3 event=".concat(eventName));
            String params = null;
            if (eventParamsV3 != null) {
                try {
                    params = eventParamsV3.toString();
                } catch (Exception ignored) {
                }
            }
            TrackEvent event = new TrackEvent();
            event.eventName = eventName;
            event.params = params;
            event.timestamp = System.currentTimeMillis();
            String sessionId = tracker.sessionId;
            event.sessionId = sessionId == null ? "" : sessionId;
            EventDispatcher dispatcher = tracker.dispatcher;
            if (dispatcher == null) {
                // no dispatcher yet: keep at most 200 events, dropping the oldest
                EventCache cache = tracker.pendingCache;
                synchronized ((LinkedList) cache.queue) {
                    // One removal per add keeps the queue at 200 entries at most: at size 200 the
                    // oldest is polled before the new event goes in.
                    if (((LinkedList) cache.queue).size() >= 200) {
                        TrackRecord removed = (TrackRecord) ((LinkedList) cache.queue).poll();
                        if (removed != null) {
                            LogUtil.debug("OpenTracker", "cacheData size is 200, remove " + removed);
                        }
                    }
                    ((LinkedList) cache.queue).add(event);
                }
            } else {
                int size;
                synchronized (dispatcher.events) {
                    dispatcher.events.add(event);
                    // Reading the size inside the lock ties the count to the add that produced it.
                    size = dispatcher.events.size();
                }
                dispatcher.getConfig();
                // Example: the 10th and 20th events send message 3 immediately, replacing any
                // delayed one; the 11th schedules it 100 ms out, and the 12th adds nothing while
                // that is still pending.
                int remainder = size % 10;
                Handler handler = dispatcher.handler;
                // flush on every tenth event, otherwise schedule a delayed flush
                if (remainder == 0) {
                    handler.removeMessages(3);
                    dispatcher.handler.sendEmptyMessage(3);
                } else if (!handler.hasMessages(3)) {
                    Handler delayedHandler = dispatcher.handler;
                    dispatcher.getConfig();
                    delayedHandler.sendEmptyMessageDelayed(3, 100L);
                }
                int mode = TrackerConstants.MODE;
            }
        }
    }
}
