/*
 * Builds immutable sets from element arrays. No elements give the shared gy1.j, one distinct
 * element gives an f72, and more give a gy1 backed by an open-addressing hash table. copyOf reuses
 * a given non-sorted ImmutableSet when its i() is false, and otherwise copies the collection to an
 * array for construct.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.Objects;
import java.util.Set;
import java.util.SortedSet;

public abstract class ImmutableSet extends t21 implements Set {
   public static final int HASH_FLOOR;
   public transient z21 asListCache;

   static {
      HASH_FLOOR = 0;
   }

   public static ImmutableSet copyOf(Collection elements) {
      if (elements instanceof ImmutableSet && !(elements instanceof SortedSet)) {
         ImmutableSet result = (ImmutableSet)elements;
         if (!result.i()) {
            return result;
         }
      }

      Object[] array = elements.toArray();
      return construct(array.length, array);
   }

   public static ImmutableSet construct(int n, Object... elements) {
      if (n != 0) {
         if (n != 1) {
            int tableSize = chooseTableSize(n);
            Object[] table = new Object[tableSize];
            int mask = tableSize - 1;
            int hashCode = 0;
            int uniques = 0;

            for (int i = 0; i < n; ++i) {
               Object o = elements[i];
               if (o == null) {
                  // A null element goes to o03.A with its index, and construct returns null.
                  o03.A(StringUtil.concat("at index ", i));
                  return null;
               }

               // Elements probe linearly from mx2.y of their hash. Each new element is moved to
               // position uniques, so the first uniques entries hold the distinct elements in
               // first-seen order. A duplicate stops at its equal entry and adds nothing to the
               // hash sum.
               int hash = o.hashCode();
               int index = mx2.y(hash);

               while(true) {
                  int slot = index & mask;
                  Object existing = table[slot];
                  if (existing == null) {
                     elements[uniques] = o;
                     table[slot] = o;
                     hashCode += hash;
                     ++uniques;
                     break;
                  }

                  if (existing.equals(o)) {
                     break;
                  }

                  ++index;
               }
            }

            Arrays.fill(elements, uniques, n, null);
            if (uniques == 1) {
               Object single = elements[0];
               Objects.requireNonNull(single);
               return new f72(single);
            }

            // Rebuild with a smaller table when many duplicates were dropped.
            if (chooseTableSize(uniques) < tableSize / 2) {
               return construct(uniques, elements);
            }

            int length = elements.length;
            // The array is trimmed only when fewer than three quarters of its slots hold distinct
            // elements. For example, 5 unique elements in 8 slots is below 6, so the array gets
            // copied.
            Object[] uniqueElements = uniques < (length >> 1) + (length >> 2) ? Arrays.copyOf(elements, uniques) : elements;
            return new gy1(hashCode, mask, uniques, uniqueElements, table);
         } else {
            Object single = elements[0];
            Objects.requireNonNull(single);
            return new f72(single);
         }
      }

      return gy1.j;
   }

   public static int chooseTableSize(int setSize) {
      setSize = Math.max(setSize, 2);
      if (setSize < 751619276) {
         int tableSize;
         // Starts at the smallest power of two that is at least setSize, then doubles until the
         // table is at most 70% full. So 5 gives 8, because 5.6 is at least 5, but 6 gives 16.
         for(tableSize = Integer.highestOneBit(setSize - 1) << 1; tableSize * 0.7 < setSize; tableSize <<= 1) {
         }

         return tableSize;
      } else {
         boolean fits;
         if (setSize < 1073741824) {
            fits = true;
         } else {
            fits = false;
         }

         g20.k("collection too large", fits);
         return 1073741824;
      }
   }

   @Override
   public final boolean equals(Object object) {
      if (object == this) {
         return true;
      }

      // Two gy1 sets are unequal, without comparing elements, when this set's stored e differs
      // from the other's hashCode.
      if (object instanceof ImmutableSet && this instanceof gy1 && object instanceof gy1 && ((gy1)this).e != object.hashCode()) {
         return false;
      }

      return zz2.g(this, object);
   }

   @Override
   public int hashCode() {
      return zz2.j(this);
   }

   @Override
   public z21 d() {
      // The list view is built once and cached. Being transient, it is left out of the serialized
      // form.
      z21 result = this.asListCache;
      if (result == null) {
         result = this.createAsList();
         this.asListCache = result;
      }

      return result;
   }

   public z21 createAsList() {
      Object[] array = this.toArray(t21.a);
      x21 empty = z21.b;
      return z21.l(array.length, array);
   }
}
