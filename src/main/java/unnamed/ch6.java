package unnamed;

import java.util.BitSet;

/** A set of flags by index (a library internal). */
public class ch6 {
    public final BitSet a = new BitSet();
}
