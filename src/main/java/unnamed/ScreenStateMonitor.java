package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Tracks whether the screen is off, from SCREEN_ON and SCREEN_OFF broadcasts; listeners are
 * Runnables run on every change, before the state changes.
 */
public class ScreenStateMonitor {
    public static final ScreenStateMonitor instance = new ScreenStateMonitor();

    public final List<Runnable> listeners = new ArrayList<>();
    public boolean screenOff;

    public void notifyScreenChange(boolean screenOff, List<Runnable> listeners) {
        for (Runnable listener : new ArrayList<>(listeners)) {
            listener.run();
        }
    }
}
