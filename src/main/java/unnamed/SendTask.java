package unnamed;

/**
 * Sends a prepared event (kind 1) through its owner (a scheduler or send client); callback hears
 * how it went. No telemetry backend is registered in this build.
 */
public final class SendTask implements Runnable {
    public final int kind;
    public final Object owner;
    public final TransportRequest request;
    public final Object event;
    public Object callback;

    public SendTask(int kind, TransportScheduler scheduler, TransportRequest request, TransportEvent event) {
        this.kind = kind;
        this.owner = scheduler;
        this.request = request;
        this.event = event;
    }

    @Override
    public void run() {
        TransportScheduler.LOGGER.fine("event for " + (request == null ? null : request.backendName) + " dropped: no backend");
    }
}
