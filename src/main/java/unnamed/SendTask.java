package unnamed;

/**
 * Sends a prepared telemetry event (kind 1). No telemetry backend is registered in this build.
 */
public final class SendTask implements Runnable {
    public final int kind;
    public final TransportScheduler scheduler;
    public final TransportRequest request;
    public final TransportEvent event;

    public SendTask(int kind, TransportScheduler scheduler, TransportRequest request, TransportEvent event) {
        this.kind = kind;
        this.scheduler = scheduler;
        this.request = request;
        this.event = event;
    }

    @Override
    public void run() {
        TransportScheduler.LOGGER.fine("event for " + request.backendName + " dropped: no backend");
    }
}
