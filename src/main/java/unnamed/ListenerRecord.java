package unnamed;

/**
 * A listener registered with an event dispatcher; released records get no more events.
 */
public final class ListenerRecord {

    public final Object listener;
    public boolean released;

    public ListenerRecord(Object listener) {
        this.listener = listener;
    }
}
