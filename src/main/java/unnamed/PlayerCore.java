package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The player's core state as seen by its listeners: whether the flag is on, the listeners of its
 * events, and whether it was released.
 */
public class PlayerCore {

    /** Listeners of player events; each gets the event code and the event. */
    public static class EventListeners {
        public final CopyOnWriteArrayList<StateWatcher> watchers = new CopyOnWriteArrayList<>();

        public void sendEvent(int code, Object event) {
            for (StateWatcher watcher : watchers) {
                watcher.onStateChanged(event);
            }
        }
    }

    public final EventListeners listeners = new EventListeners();
    public boolean flagEnabled;
    public boolean notified;
    public boolean released;
    public Object callback;
    /** The latest state. */
    public Object state;

    /** Tells the watcher the current state. */
    public void dispatch(StateWatcher watcher) {
        watcher.onStateChanged(state);
    }

    /** Tells every listener the current state again. */
    public void refresh() {
        listeners.sendEvent(0, state);
    }
}
