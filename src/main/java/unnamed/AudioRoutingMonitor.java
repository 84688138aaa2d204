package unnamed;

/**
 * Watches the routed audio device: handler is the Handler route checks run on, owner the
 * {@link MultiHandler} whose target is the {@link AudioOutput}, routeListener who is told.
 */
public final class AudioRoutingMonitor {
    public final Object handler;
    public final Object owner;
    public Object routeListener;

    public AudioRoutingMonitor(Object handler, Object owner, Object routeListener) {
        this.handler = handler;
        this.owner = owner;
        this.routeListener = routeListener;
    }
}
