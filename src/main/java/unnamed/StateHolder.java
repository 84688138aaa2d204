package unnamed;

/**
 * A state that changes on one thread and is announced on another: handler is the
 * {@link HandlerWrapper} updates are posted to, flagHolder the listener side.
 */
public final class StateHolder {
    public Object state;
    public final Object handler;
    public final Object flagHolder;

    public StateHolder(Object state, HandlerWrapper handler, Object flagHolder) {
        this.state = state;
        this.handler = handler;
        this.flagHolder = flagHolder;
    }
}
