package unnamed;

import java.util.HashMap;
import java.util.Map;

/** The ad service's flag values; every flag starts off. */
public class ClientRegistry {
    public static final ClientRegistry instance = new ClientRegistry();

    public final Map<Flag, Boolean> flags = new HashMap<>();

    private ClientRegistry() {
        flags.put(Flag.SEND_WITH_REQUEST, false);
        flags.put(Flag.RECORD_BINDER_CALL_START, false);
    }
}
