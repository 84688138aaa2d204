/*
 * Immutable holder of two ints and a boolean. Its two constructors take the same values in
 * different orders. DEFAULT and UNSET hold equal values but are separate instances.
 */
package unnamed;

public final class SizeSpec {

    public static final SizeSpec DEFAULT;

    public static final SizeSpec UNSET;

    public final boolean flag;

    public final int first;

    public final int second;

    static {
        DEFAULT = new SizeSpec(0, 0, false);
        UNSET = new SizeSpec(0, 0, false);
    }

    public SizeSpec(int i, int i2, boolean z) {
        this.flag = z;
        this.first = i;
        this.second = i2;
    }

    /**
     * Only the parameter order differs: (1, true, 2) matches (1, 2, true).
     */
    public SizeSpec(int i, boolean z, int i2) {
        this.first = i;
        this.flag = z;
        this.second = i2;
    }
}
