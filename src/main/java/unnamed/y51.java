package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Encoder configuration of the logging transport (a library internal): the object encoders (a),
 * the value encoders (b), the fallback encoder (c) and whether defaults are skipped (d).
 */
public class y51 {
    public Map a = new HashMap();
    public Map b = new HashMap();
    public Object c;
    public boolean d;
}
