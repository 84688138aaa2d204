/*
 * Pairs a listener object with a type string, so that one registration can be named as a single
 * value.
 */
package unnamed;

/**
 * Identifies one registered listener.
 */
public final class ListenerKey {
    public final Object listener;
    public final String type;

    public ListenerKey(Object listener, String type) {
        this.listener = listener;
        this.type = type;
    }
}
