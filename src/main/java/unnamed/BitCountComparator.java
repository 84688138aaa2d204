/*
 * Orders Integers by their number of set bits in mode 0, or Format2 objects by their j field in
 * mode 1. The value of the second argument minus that of the first is returned, so larger values
 * sort first.
 */
package unnamed;

import java.util.Comparator;

public final class BitCountComparator implements Comparator {
    public static final BitCountComparator BY_INTEGER = new BitCountComparator(0);
    public static final BitCountComparator BY_FIELD = new BitCountComparator(1);

    public final int mode;

    public BitCountComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public final int compare(Object rhs, Object lhs) {
        int leftBitCount;
        int rightBitCount;
        switch (mode) {
            case 0:
                leftBitCount = (Integer) lhs;
                rightBitCount = (Integer) rhs;
                leftBitCount = Integer.bitCount(leftBitCount);
                Integer rightBitCount1 = rightBitCount;
                rightBitCount = Integer.bitCount(rightBitCount1);
                break;
            default:
                leftBitCount = ((Format2) lhs).j;
                rightBitCount = ((Format2) rhs).j;
        }

        // Example in mode 0: compare(3, 1) gives bitCount(1) - bitCount(3) = 1 - 2 = -1, so 3
        // sorts before 1.
        return leftBitCount - rightBitCount;
    }
}
