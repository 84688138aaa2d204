package unnamed;

import java.util.HashMap;

/**
 * Character set ECI values by charset name; a holds the ECI value.
 */
public final class v00 {
    public static final HashMap<String, v00> d = new HashMap<>();

    static {
        d.put("ISO-8859-1", new v00(1));
        d.put("Shift_JIS", new v00(20));
        d.put("UTF-8", new v00(26));
        d.put("US-ASCII", new v00(27));
        d.put("Big5", new v00(28));
        d.put("GB18030", new v00(29));
        d.put("EUC-KR", new v00(30));
    }

    public final int[] a;

    public v00(int value) {
        this.a = new int[]{value};
    }
}
