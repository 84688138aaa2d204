/*
 * Represents a context as a left-leaning chain: each node adds one element in front of a parent,
 * which is either another node or, at the end, a context that is not a CombinedContext. Lookups in
 * s scan from the newest element back toward that end, while c folds from the oldest element
 * forward. d rebuilds only the part of the chain in front of the removed key.
 */
package unnamed;

import java.io.Serializable;

public final class CombinedContext implements k80, Serializable {
   public final k80 parent;
   public final i80 element;

   public CombinedContext(i80 element, k80 left) {
      // The getClass calls reject null arguments with a NullPointerException before either field
      // is set.
      left.getClass();
      element.getClass();
      this.parent = left;
      this.element = element;
   }

   @Override
   public final Object c(Object initial, vu0 operation) {
      return operation.g(this.parent.c(initial, operation), this.element);
   }

   @Override
   public final k80 j(k80 context) {
      return jj2.p(this, context);
   }

   @Override
   public final k80 d(j80 key) {
      key.getClass();
      i80 current = this.element;
      if (current.s(key) != null) {
         return this.parent;
      } else {
         k80 newLeft = this.parent.d(key);
         // If removing the key leaves the parent unchanged, this node itself is returned. If the
         // parent is reduced to kl0.a, just this element is returned without a wrapper node.
         if (newLeft == this.parent) {
            return this;
         } else {
            return newLeft == kl0.a ? current : new CombinedContext(current, newLeft);
         }
      }
   }

   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         if (other instanceof CombinedContext) {
            CombinedContext that = (CombinedContext)other;
            // Count the nodes of both chains before comparing elements.
            int thisSize = 2;
            CombinedContext thatNode = that;
            // Each size starts at 2 for the head element and the tail, then gains one for each
            // further node, so a chain holding a, b and c counts 3.
            int thatSize = 2;

            while(true) {
               k80 thatLeft = thatNode.parent;
               if (thatLeft instanceof CombinedContext) {
                  thatNode = (CombinedContext)thatLeft;
               } else {
                  thatNode = null;
               }

               if (thatNode == null) {
                  CombinedContext thisNode = this;

                  while(true) {
                     k80 thisLeft = thisNode.parent;
                     if (thisLeft instanceof CombinedContext) {
                        thisNode = (CombinedContext)thisLeft;
                     } else {
                        thisNode = null;
                     }

                     if (thisNode == null) {
                        if (thatSize != thisSize) {
                           return false;
                        }

                        CombinedContext cur = this;
                        boolean containsAll;

                        while(true) {
                           i80 curElement = cur.element;
                           // Equal sizes, plus every element of this being found in the other
                           // chain by its key and passing h41.d, decide equality. The chain's end
                           // is cast to i80, so it must be a single element here.
                           if (!h41.d(that.s(curElement.getKey()), curElement)) {
                              containsAll = false;
                              break;
                           }

                           k80 curLeft = cur.parent;
                           if (!(curLeft instanceof CombinedContext)) {
                              curLeft.getClass();
                              i80 last = (i80)curLeft;
                              containsAll = h41.d(that.s(last.getKey()), last);
                              break;
                           }

                           cur = (CombinedContext)curLeft;
                        }

                        if (!containsAll) {
                           return false;
                        }

                        return true;
                     }

                     ++thisSize;
                  }
               }

               ++thatSize;
            }
         }

         return false;
      }

      return true;
   }

   @Override
   public final int hashCode() {
      // A sum of the parent and element hashes does not depend on order, which matches equals
      // ignoring order.
      return this.parent.hashCode() + this.element.hashCode();
   }

   @Override
   public final String toString() {
      return "[" + (String)this.c("", new c30(0)) + "]";
   }

   @Override
   public final i80 s(j80 key) {
      CombinedContext cur = this;
      key.getClass();

      while(true) {
         i80 found = cur.element.s(key);
         if (found != null) {
            return found;
         }

         k80 left = cur.parent;
         if (!(left instanceof CombinedContext)) {
            return left.s(key);
         }

         cur = (CombinedContext)left;
      }
   }
}
