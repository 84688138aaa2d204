package unnamed;

/**
 * Kind 24: the named future has finished.
 */
public final class IndexedEvent {
    public final int kind;
    public final NamedListenableFuture future;

    public IndexedEvent(int kind, NamedListenableFuture future) {
        this.kind = kind;
        this.future = future;
    }
}
