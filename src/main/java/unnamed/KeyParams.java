package unnamed;

import java.util.HashMap;

/**
 * Key/value metadata of a stored event.
 */
public class KeyParams {
    public final HashMap<String, String> metadata = new HashMap<>();
}
