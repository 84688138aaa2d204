package unnamed;

import java.util.ArrayList;

/**
 * Keeps the observers that are told about back-invoker changes.
 */
public final class BackDispatcher {
    public final ArrayList<Object> observers = new ArrayList<>();

    /** Adds the observer of the back invoker. */
    public static void _access$addObserverForBackInvoker(BackDispatcher dispatcher, Object observer) {
        synchronized (dispatcher.observers) {
            dispatcher.observers.add(observer);
        }
    }
}
