package unnamed;

/**
 * State shared by a screen and the worker it starts: the web file server screen keeps its running
 * server, itself and the application here; telemetry requests name their backend.
 */
public final class TransportRequest {
    public final int kind;
    public Object fileServer;
    public Object activity;
    public Object application;
    public String backendName;

    public TransportRequest(int kind) {
        this.kind = kind;
    }
}
