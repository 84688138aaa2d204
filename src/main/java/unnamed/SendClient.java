package unnamed;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Sends analytics events; events still waiting for an answer are kept by id.
 */
public final class SendClient {
    public final ConcurrentHashMap pendingEvents = new ConcurrentHashMap();
}
