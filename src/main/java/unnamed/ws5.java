package unnamed;

import java.util.HashMap;
import java.util.Map;

/** Two registries copied into a new holder (a library internal). */
public class ws5 {
    public final Map a = new HashMap();
    public final Map b = new HashMap();
}
