/*
 * Immutable settings object extending eu3 with seven boolean flags, a SparseArray of per-key maps
 * and a SparseBooleanArray, all taken by reference from an o53 builder. F is the instance built
 * from a fresh builder. equals compares the superclass state, the flags, the keys of E and the
 * full contents of the maps in D. hashCode mixes in only the superclass hash and the flags, so
 * objects that differ only in D or E share a hash.
 */
package unnamed;

import android.util.SparseArray;
import android.util.SparseBooleanArray;

import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class p53 extends eu3 {
    public static final p53 F = new p53(new o53());
    public final SparseArray D;
    public final SparseBooleanArray E;
    public final boolean w;
    public final boolean x;
    public final boolean y;
    public final boolean z;
    public final boolean A;
    public final boolean B;
    public final boolean C;

    static {
        String str = f35.a;
        Integer.toString(1000, 36);
        Integer.toString(1001, 36);
        Integer.toString(1002, 36);
        Integer.toString(1003, 36);
        Integer.toString(1004, 36);
        Integer.toString(1005, 36);
        Integer.toString(1006, 36);
        Integer.toString(1007, 36);
        Integer.toString(1008, 36);
        Integer.toString(1009, 36);
        Integer.toString(1010, 36);
        Integer.toString(1011, 36);
        Integer.toString(1012, 36);
        Integer.toString(1013, 36);
        Integer.toString(1014, 36);
        Integer.toString(1015, 36);
        Integer.toString(1016, 36);
        Integer.toString(1017, 36);
        Integer.toString(1018, 36);
    }

    /**
     * D and E hold the builder's own array references, so changes later made to those arrays
     * through the builder show up in this object.
     */
    public p53(o53 builder) {
        super(builder);
        this.w = builder.w;
        this.x = builder.x;
        this.y = builder.y;
        this.z = builder.z;
        this.A = builder.A;
        this.B = builder.B;
        this.C = builder.C;
        this.D = builder.D;
        this.E = builder.E;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || p53.class != obj.getClass()) {
            return false;
        }
        p53 other = (p53) obj;
        if (super.equals(other) && this.w == other.w && this.x == other.x && this.y == other.y && this.z == other.z && this.A == other.A && this.B == other.B && this.C == other.C) {
            SparseBooleanArray flags = this.E;
            int size = flags.size();
            SparseBooleanArray otherFlags = other.E;
            // Only the keys of E are compared, not their boolean values, so {3:true} and {3:false}
            // count as equal.
            if (otherFlags.size() == size) {
                for (int i = 0; i < size; i++) {
                    if (otherFlags.indexOfKey(flags.keyAt(i)) < 0) {
                        return false;
                    }
                }
                SparseArray maps = this.D;
                int size2 = maps.size();
                SparseArray otherMaps = other.D;
                if (otherMaps.size() == size2) {
                    for (int i2 = 0; i2 < size2; i2++) {
                        // A key of D that is missing from the other array ends the comparison with
                        // false.
                        int indexOfKey = otherMaps.indexOfKey(maps.keyAt(i2));
                        if (indexOfKey < 0) {
                            return false;
                        }
                        // Each value is cast to Map, so a non-Map value in D throws
                        // ClassCastException here.
                        Map map = (Map) maps.valueAt(i2);
                        Map map2 = (Map) otherMaps.valueAt(indexOfKey);
                        int size3 = map.size();
                        if (map2.size() != size3) {
                            return false;
                        }
                        // Since the sizes already match, it is enough to check that every entry of
                        // map is in map2 with an equal value. Objects.equals makes null match
                        // null, and a key that is not a tl6 throws on the cast.
                        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                            tl6 key = (tl6) entry.getKey();
                            if (!map2.containsKey(key)) {
                                return false;
                            }
                            Object value = entry.getValue();
                            Object otherValue = map2.get(key);
                            if (!Objects.equals(value, otherValue)) {
                                return false;
                            }
                        }
                    }
                    return true;
                }
                return false;
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Only super.hashCode() and the seven flags feed the hash, which keeps it consistent with
        // equals because equal objects agree on all of them. The last step multiplies by 31, so
        // turning C on adds exactly 31, and turning B on adds 961 × 31 = 29791, both in wrapping
        // int arithmetic.
        return ((((((((super.hashCode() + 31) * 31 + (this.w ? 1 : 0)) * 961 + (this.x ? 1 : 0)) * 961 + (this.y ? 1 : 0)) * 28629151 + (this.z ? 1 : 0)) * 31 + (this.A ? 1 : 0)) * 31 + (this.B ? 1 : 0)) * 961 + (this.C ? 1 : 0)) * 31;
    }
}
