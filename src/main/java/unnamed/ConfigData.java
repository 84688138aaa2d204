package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Transfer listener of the player's media loading: eventDispatcher holds ListenerRecord entries
 * of whoever wants to hear about transfers.
 */
public class ConfigData {

    public final EventDispatcher2 eventDispatcher = new EventDispatcher2(new CopyOnWriteArrayList(), 0, null);
}
