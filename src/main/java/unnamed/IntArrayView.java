/*
 * Exposes the slice of an int array from fromIndex inclusive to toIndex exclusive as a fixed-size
 * List of Integer, without copying. Reads and writes go straight to the shared array, so changes
 * made through the list show in the array and in any other view over it. subList returns another
 * view on the same array. Values are boxed when read and unboxed when stored.
 */
package unnamed;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

public final class IntArrayView extends AbstractList implements RandomAccess, Serializable {

    /**
     * This backing array is shared with the caller and with any sub-views, and it is never copied
     * here.
     */
    public final int[] values;
    public final int fromIndex;
    public final int toIndex;

    public IntArrayView(int fromIndex, int toIndex, int[] values) {
        this.values = values;
        this.fromIndex = fromIndex;
        this.toIndex = toIndex;
    }

    @Override
    public final boolean contains(Object obj) {
        return (obj instanceof Integer) && indexOf(obj) != -1;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof IntArrayView)) {
            // Lists of other types fall back to AbstractList's element-by-element comparison.
            return super.equals(obj);
        }
        IntArrayView intArrayView = (IntArrayView) obj;
        int size = size();
        if (intArrayView.size() != size) {
            return false;
        }
        // Compares by offset into each view's own range, so views over different arrays or
        // positions are equal when their values match.
        for (int i = 0; i < size; i++) {
            int i2 = this.fromIndex;
            if (values[i2 + i] != intArrayView.values[intArrayView.fromIndex + i]) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final Object get(int i) {
        MiscUtils.checkElementIndex(i, size());
        return Integer.valueOf(this.values[this.fromIndex + i]);
    }

    @Override
    public final int hashCode() {
        int i = this.fromIndex;
        int i2 = this.toIndex;
        int i3 = 1;
        while (i < i2) {
            // Uses the same 31-based formula as List.hashCode, applied directly to the ints, so
            // the hash matches other lists holding the same Integers. For values 2 and 3 the
            // result is (31 + 2) * 31 + 3 = 1026.
            i3 = (i3 * 31) + values[i];
            i++;
        }
        return i3;
    }

    @Override
    public final int indexOf(Object obj) {
        int i = -1;
        if (!(obj instanceof Integer)) {
            return -1;
        }
        int intValue = ((Integer) obj).intValue();
        int i2 = this.fromIndex;
        while (true) {
            if (i2 < this.toIndex) {
                if (values[i2] == intValue) {
                    i = i2;
                    break;
                }
                i2++;
            } else {
                break;
            }
        }
        if (i >= 0) {
            // Turns the array index back into a position in the view: with fromIndex 4 and a match
            // at array index 6, the result is 2.
            return i - this.fromIndex;
        }
        return -1;
    }

    @Override
    public final boolean isEmpty() {
        // Always reports the view as non-empty; subList returns the shared empty list rather than
        // building an empty view.
        return false;
    }

    @Override
    public final int lastIndexOf(Object obj) {
        int i = -1;
        if (!(obj instanceof Integer)) {
            return -1;
        }
        int intValue = ((Integer) obj).intValue();
        int i2 = this.toIndex;
        while (true) {
            // Scans backward from toIndex - 1, so the last match is found first.
            i2--;
            if (i2 < this.fromIndex) {
                break;
            } else if (values[i2] == intValue) {
                i = i2;
                break;
            }
        }
        if (i >= 0) {
            return i - this.fromIndex;
        }
        return -1;
    }

    @Override
    public final Object set(int i, Object obj) {
        Integer integer = (Integer) obj;
        MiscUtils.checkElementIndex(i, size());
        int i2 = this.fromIndex + i;
        int i3 = values[i2];
        // Rejects null before storing.
        integer.getClass();
        values[i2] = integer;
        // Returns the previous value, as List.set requires.
        return Integer.valueOf(i3);
    }

    @Override
    public final int size() {
        return this.toIndex - this.fromIndex;
    }

    @Override
    public final List subList(int i, int i2) {
        MiscUtils.checkPositionIndexes(i, i2, size());
        if (i == i2) {
            // An empty range gets the shared immutable empty list rather than a view.
            return Collections.EMPTY_LIST;
        }
        // Offsets are relative to this view: subList(1, 3) on a view starting at array index 4
        // covers array indices 5 and 6.
        return new IntArrayView(this.fromIndex + i, this.fromIndex + i2, values);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder(size() * 5);
        sb.append('[');
        // Reads the first element before the loop, so the view must hold at least one element.
        sb.append(values[this.fromIndex]);
        for (int i = this.fromIndex + 1; i < this.toIndex; i++) {
            sb.append(", ");
            sb.append(values[i]);
        }
        sb.append(']');
        return sb.toString();
    }
}
