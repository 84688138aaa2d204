/*
 * Runnable that passes two ints to the listener of an event source, chosen by type. Type 0 reads
 * the listener of a PrimaryEventSource, and any other type reads that of a SecondaryEventSource.
 * The source must be of the matching class or the cast throws, and a null listener makes the run
 * do nothing.
 */
package unnamed;

public final class CallbackDispatcher implements Runnable {
    public final int type;
    public final int first;
    public final int second;
    public final EventSource source;

    public CallbackDispatcher(EventSource source, int first, int second, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
        this.source = source;
    }

    @Override
    public final void run() {
        int type = this.type;
        int second = this.second;
        int first = this.first;
        EventSource source = this.source;
        switch (type) {
            case 0: {
                ValueListener listener = ((PrimaryEventSource) source).listener;
                if (listener != null) {
                    listener.onValues(first, second);
                }
                return;
            }
            default: {
                ValueListener listener = ((SecondaryEventSource) source).listener;
                if (listener != null) {
                    listener.onValues(first, second);
                }
                return;
            }
        }
    }
}
