package unnamed;

/**
 * An analytics event action, by kind.
 */
public final class EventAction {
    public final int kind;

    public EventAction(int kind) {
        this.kind = kind;
    }
}
