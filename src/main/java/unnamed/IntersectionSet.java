/*
 * Read-only live view of the elements two sets share, reflecting later changes to either set.
 * Membership questions go to both sets, and iteration goes to IntersectionIterator. size counts
 * the elements of first that second contains, so each call scans all of first. Every mutator
 * throws UnsupportedOperationException. estimatedSize gives an upper bound without scanning, and
 * equals uses it to reject a set before comparing elements.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

public final class IntersectionSet extends AbstractSet {
   public final Set first;
   public final Set second;

   public IntersectionSet(Set first, Set second) {
      this.first = first;
      this.second = second;
   }

   @Override
   public final Iterator iterator() {
      return new IntersectionIterator(this, this.first, this.second);
   }

   @Override
   public final int size() {
      // With first {1,2,3} and second {2,3,4}, only 2 and 3 are counted, giving 2.
      int count = 0;
      Iterator iterator = this.first.iterator();

      while(iterator.hasNext()) {
         Object element = iterator.next();
         if (this.second.contains(element)) {
            ++count;
         }
      }

      return count;
   }

   @Override
   public final boolean isEmpty() {
      // Empty exactly when the two sets share no element.
      return Collections.disjoint(this.second, this.first);
   }

   @Override
   public final boolean contains(Object object) {
      return this.first.contains(object) && this.second.contains(object);
   }

   @Override
   public final boolean containsAll(Collection collection) {
      // A collection lies in the intersection only when both sets contain all of it.
      return this.first.containsAll(collection) && this.second.containsAll(collection);
   }

   @Override
   public final boolean add(Object object) {
      throw new UnsupportedOperationException();
   }

   @Override
   public final boolean remove(Object object) {
      throw new UnsupportedOperationException();
   }

   @Override
   public final boolean addAll(Collection collection) {
      throw new UnsupportedOperationException();
   }

   @Override
   public final boolean removeAll(Collection collection) {
      throw new UnsupportedOperationException();
   }

   @Override
   public final boolean retainAll(Collection collection) {
      throw new UnsupportedOperationException();
   }

   @Override
   public final void clear() {
      throw new UnsupportedOperationException();
   }

   // Upper bound on the size, found without scanning the elements.
   public final int estimatedSize() {
      int firstSize = this.first instanceof IntersectionSet ? ((IntersectionSet)this.first).estimatedSize() : this.first.size();
      // Recurses through nested views: first of size 5 and a nested second whose sets have sizes 3
      // and 7 give min(5, min(3, 7)) = 3.
      return Math.min(firstSize, this.second instanceof IntersectionSet ? ((IntersectionSet)this.second).estimatedSize() : this.second.size());
   }

   @Override
   public final boolean equals(Object o) {
      if (o == this) {
         return true;
      } else {
         if (o instanceof Set) {
            Set other = (Set)o;
            boolean isIntersection = other instanceof IntersectionSet;
            // A plain set reports its exact size, while a nested intersection only reports its
            // bound.
            int otherSize = isIntersection ? ((IntersectionSet)other).estimatedSize() : other.size();
            if (otherSize >= 0) {
               int minSize = isIntersection ? 0 : other.size();
               // For a plain set, this view is rejected at once when its bound is below that set's
               // size; a nested intersection's minimum is 0, so it is never rejected here.
               if (this.estimatedSize() >= minSize) {
                  IntersectionIterator iterator = new IntersectionIterator(this, this.first, this.second);
                  int matched = 0;

                  while(iterator.hasNext()) {
                     Object element = iterator.next();

                     // Any element the other set does not contain, or rejects with
                     // NullPointerException or ClassCastException, means the sets differ.
                     try {
                        if (other.contains(element)) {
                           ++matched;
                           continue;
                        }

                        return false;
                     } catch (NullPointerException e) {
                        return false;
                     } catch (ClassCastException e) {
                        return false;
                     }
                  }

                  // For a plain set, a match count equal to its size means both sets hold the same
                  // elements.
                  if (matched == otherSize) {
                     return true;
                  }

                  if (matched < minSize) {
                     return false;
                  }

                  // Counts the other set's elements: if it runs out before passing matched it is
                  // equal, and finding matched + 1 elements ends the loop and returns false.
                  Iterator otherIterator = other.iterator();
                  int count = 0;

                  do {
                     if (!otherIterator.hasNext()) {
                        return true;
                     }
                     otherIterator.next();
                  } while (++count <= matched);
               }
            }
         }

         return false;
      }
   }
}
