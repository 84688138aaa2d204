package unnamed;

import java.util.WeakHashMap;

/**
 * Broadcast receivers of the player (noisy-audio and the like), with whether they react; also
 * carries the wake lock manager and the media source a focus change concerns.
 */
public class ReceiverRegistry {

    /** Receiver to its filter. */
    public final WeakHashMap receivers = new WeakHashMap();
    public Object manager;
    /** The media period the registry's events concern. */
    public Object source;
    public boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
