package unnamed;

/**
 * A host bound to a remote event service.
 */
public final class RemoteHost {
    public final MessageDispatcher dispatcher;

    public RemoteHost(MessageDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }
}
