/*
 * Stores a growable list of primitive ints in an array, where only the first size slots are live.
 * The Object-based List methods cast to int and run the same array logic as getInt and addInt.
 * Each mutating method calls ensureMutable before it changes anything. Bulk adds and equality take
 * a direct array path when the other side is also an IntArrayList, and defer to the superclass
 * otherwise.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.RandomAccess;

public final class IntArrayList extends AbstractProtoList implements RandomAccess, ProtoListInterface, ListAccessor {
  public static final int[] EMPTY_ARRAY = new int[0];
  /**
   * A shared empty instance over EMPTY_ARRAY, built with mutable false.
   */
  public static final IntArrayList EMPTY_LIST  = new IntArrayList(EMPTY_ARRAY, 0, false);

  /**
   * Backing array; the slots from size up to its length are spare capacity and may hold stale
   * values left by earlier removals.
   */
  public int[] elements;
  public int size;

  public IntArrayList(int[] array, int n, boolean mutable) {
    super(mutable);
    elements = array;
    size = n;
  }

  @Override
  public IntArrayList mutableCopyWithCapacity(int capacity) {
    // A capacity below size would drop elements, so that request is reported as unsupported.
    // Capacity 0 is only reachable when size is 0, and then EMPTY_ARRAY is reused instead of
    // allocating a new array.
    if (capacity < size) {
      EventMessage.unsupported();
      return null;
    }
    int[] array = capacity == 0 ? EMPTY_ARRAY : Arrays.copyOf(elements, capacity);
    return new IntArrayList(array, size, true);
  }

  @Override
  public int size() {
    return size;
  }

  public int getInt(int i) {
    checkIndex(i);
    return elements[i];
  }

  public void addInt(int element) {
    ensureMutable();
    // The array grows only when it is full; the new length comes from growCapacity, and only the
    // live prefix is copied over.
    if (size == elements.length) {
      int newLength = AdWrapperFactory.growCapacity(elements.length, 3, 2, 1, 10);
      int[] newArray = new int[newLength];
      System.arraycopy(elements, 0, newArray, 0, size);
      elements = newArray;
    }

    elements[size++] = element;
  }

  @Override
  public Object get(int i) {
    checkIndex(i);
    return elements[i];
  }

  @Override
  public boolean add(Object o) {
    addInt((int) o);
    return true;
  }

  @Override
  public Object set(int index, Object element) {
    int newValue = (int) element;
    ensureMutable();
    checkIndex(index);
    int oldValue = elements[index];
    elements[index] = newValue;
    return oldValue;
  }

  @Override
  public void add(int index, Object obj) {
    int newValue = (int) obj;
    ensureMutable();
    if (index < 0 || index > size) {
      LogUtils.throwError(describeIndexError(index));
      return;
    }
    // index + 1 is where the tail starting at index moves to, which frees slot index. Inserting at
    // 1 into [5,6,7] moves 6 and 7 into slots 2 and 3.
    int newSize = index + 1;
    // With spare room the tail shifts in place. A full array is replaced by a larger one, with the
    // head copied unchanged and the tail copied one slot right. Both paths leave slot index free
    // for the new value.
    if (size < elements.length) {
      // Shift everything over to make room
      System.arraycopy(elements, index, elements, newSize, size - index);
    }
    else {
      // Grow the backing array
      int newLength = AdWrapperFactory.growCapacity(elements.length, 3, 2, 1, 10);
      int[] newArray = new int[newLength];

      // Copy the first part directly
      System.arraycopy(elements, 0, newArray, 0, index);

      // Copy the rest shifted over by one to make room
      System.arraycopy(elements, index, newArray, newSize, size - index);
      elements = newArray;
    }
    elements[index] = newValue;
    ++size;
    ++modCount;
  }

  @Override
  public Object remove(int index) {
    ensureMutable();
    checkIndex(index);
    int value = elements[index];
    // Removing the last element needs no shift. Otherwise the tail moves left by one: removing
    // index 1 from [4,5,6] copies 6 into slot 1.
    if (index < size - 1) {
      System.arraycopy(elements, index + 1, elements, index, size - index - 1);
    }
    --size;
    ++modCount;
    return value;
  }

  @Override
  public boolean addAll(Collection collection) {
    ensureMutable();
    collection.getClass();  // Implicit null check of collection.
    // Collections other than IntArrayList are added one element at a time by the superclass.
    if (!(collection instanceof IntArrayList)) {
      return super.addAll(collection);
    }
    IntArrayList list = (IntArrayList) collection;

    int listSize = list.size;
    if (listSize == 0)
      return false;

    // Compares against the remaining headroom so that size + listSize is never computed, since
    // that sum could wrap to a negative number.
    int remainSpace = Integer.MAX_VALUE - size;
    if (remainSpace < listSize) {
      // Overflow
      throw new OutOfMemoryError();
    }

    int newSize = size + listSize;
    // Grows to exactly the needed length rather than through growCapacity, so repeated addAll
    // calls can reallocate on every call.
    if (newSize > elements.length) {
      elements = Arrays.copyOf(elements, newSize);
    }

    System.arraycopy(list.elements, 0, elements, size, list.size);
    size = newSize;
    ++modCount;

    return true;
  }

  @Override
  public void removeRange(int fromIndex, int toIndex) {
    ensureMutable();
    if (toIndex < fromIndex) {
      LogUtils.throwError("toIndex < fromIndex");
      return;
    }
    // Slides the tail down over the removed range. With size 5 and the range [1,3), elements 3 and
    // 4 move to slots 1 and 2, and size becomes 3.
    System.arraycopy(elements, toIndex, elements, fromIndex, size - toIndex);
    int count = toIndex - fromIndex;
    size -= count;
    ++modCount;
  }

  @Override
  public int indexOf(Object o) {
    // Only Integer arguments can match, so null or a Long returns -1.
    if (!(o instanceof Integer))
      return -1;
    int target = (int) o;
    for (int i = 0, n = size; i < n; i++) {
      if (elements[i] == target)
        return i;
    }
    return -1;
  }

  @Override
  public boolean contains(Object o) {
    return indexOf(o) != -1;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // Lists of other types are compared by the superclass.
    if (!(o instanceof IntArrayList)) {
      return super.equals(o);
    }
    IntArrayList other = (IntArrayList) o;
    if (size != other.size)return false;

    int[] arr = other.elements;
    for (int i = 0; i < size; i++) {
      if (elements[i] != arr[i])return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Uses the same 31-based formula as java.util.List.hashCode over boxed Integers, because an
    // Integer's hash is its value. Lists holding the same ints therefore get the same hash.
    int hashCode = 1;
    for (int i = 0; i < size; i++) {
      hashCode = 31 * hashCode + elements[i];
    }
    return hashCode;
  }

  public final void checkIndex(int index) {
    // Valid indexes run from 0 to size - 1; spare capacity beyond size does not count.
    if (index < 0 || index >= size)
      LogUtils.throwError(describeIndexError(index));
  }

  public final String describeIndexError(int index) {
    // Presizes the builder as the digits of index, plus 13 for the fixed text "Index:" and ",
    // Size:", plus the digits of size. Index 12 and size 5 give 2 + 13 + 1 = 16, the exact length
    // of "Index:12, Size:5".
    return new StringBuilder(
        String.valueOf(index).length() + 13 + String.valueOf(size).length())
        .append("Index:")
        .append(index)
        .append(", Size:")
        .append(size)
        .toString();
  }

}
