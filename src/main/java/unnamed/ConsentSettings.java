package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Extra consent values to send, as a map.
 */
public final class ConsentSettings {
    public final HashMap values = new HashMap();

    public Map toMap() {
        return new HashMap(values);
    }
}
