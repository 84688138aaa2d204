/*
 * Holds a registry of telemetry backends keyed by backend name, and the executor that scheduled
 * work runs on; both are set up once and shared by callers.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.logging.Logger;

/**
 * Schedules telemetry events on the backend their request names.
 */
public class TransportScheduler {
    public static final Logger LOGGER = Logger.getLogger(TransportScheduler.class.getName());

    /**
     * A plain HashMap, so concurrent registration and lookup need outside synchronization.
     */
    public final Map<String, TransportBackend> backendRegistry = new HashMap<>();
    public final Executor executor;

    public TransportScheduler(Executor executor) {
        this.executor = executor;
    }
}
