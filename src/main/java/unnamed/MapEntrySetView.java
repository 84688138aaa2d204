/*
 * Writable entry-set view over a backing map whose type depends on kind: 0 means NullKeyMap and
 * any other value means SortedEntryMap. Each operation casts the backing map to the matching type
 * and writes through to it, so a map of the wrong type fails with ClassCastException at the first
 * call.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

public final class MapEntrySetView extends AbstractSet {
   public final int kind;
   public final AbstractMap backingMap;

   public MapEntrySetView(AbstractMap map, int type) {
      this.kind = type;
      this.backingMap = map;
   }

   @Override
   public final boolean add(Object p0) {
      boolean flag = true;
      switch(this.kind) {
      default:
         Map.Entry entry = (Map.Entry)p0;
         // The key is cast to Comparable, so an entry with a non-Comparable key fails here. An
         // entry already present with an equal value returns false and leaves the map unchanged.
         if (!this.contains(entry)) {
            ((SortedEntryMap)this.backingMap).putEntry((Comparable)entry.getKey(), entry.getValue());
         } else {
            flag = false;
         }

         return flag;
      case 0:
         Map.Entry nullKeyEntry = (Map.Entry)p0;
         if (!this.contains(nullKeyEntry)) {
            NullKeyMap map = (NullKeyMap)this.backingMap;
            Object key = nullKeyEntry.getKey();
            Object value = nullKeyEntry.getValue();
            // This map only accepts a null key. A non-null key goes to Counter.rejectKey, and add
            // returns false without storing.
            if (key == null) {
               map.putNullKey(value);
               return true;
            } else {
               Counter.rejectKey();
               return false;
            }
         }

         return false;
      }
   }

   @Override
   public final void clear() {
      switch(this.kind) {
      default:
         ((SortedEntryMap)this.backingMap).clear();
         break;
      case 0:
         ((NullKeyMap)this.backingMap).clear();
      }

   }

   @Override
   public final boolean contains(Object p0) {
      switch(this.kind) {
      default:
         Map.Entry sortedEntry = (Map.Entry)p0;
         Object sortedKey = sortedEntry.getKey();
         Object sortedObj = ((SortedEntryMap)this.backingMap).get(sortedKey);
         Object sortedValue = sortedEntry.getValue();
         // An entry matches when the stored value for its key is the same object or equal. If get
         // returns null and the entry's value is null, the entry counts as present.
         return sortedObj == sortedValue || sortedObj != null && sortedObj.equals(sortedValue);
      case 0:
         Map.Entry entry = (Map.Entry)p0;
         Object key = entry.getKey();
         Object obj = ((NullKeyMap)this.backingMap).get(key);
         Object value = entry.getValue();
         return obj == value || obj != null && obj.equals(value);
      }
   }

   @Override
   public final Iterator iterator() {
      switch(this.kind) {
      default:
         return new MapEntryIterator((SortedEntryMap)this.backingMap);
      case 0:
         return new MapEntryIterator((NullKeyMap)this.backingMap);
      }
   }

   @Override
   public final boolean remove(Object p0) {
      switch(this.kind) {
      default:
         Map.Entry sortedEntry = (Map.Entry)p0;
         // The entry is removed only when both key and value match. A key that holds a different
         // value is left in place and the call returns false.
         if (this.contains(sortedEntry)) {
            ((SortedEntryMap)this.backingMap).remove(sortedEntry.getKey());
            return true;
         }

         return false;
      case 0:
         Map.Entry entry = (Map.Entry)p0;
         if (this.contains(entry)) {
            ((NullKeyMap)this.backingMap).remove(entry.getKey());
            return true;
         }

         return false;
      }
   }

   @Override
   public final int size() {
      switch(this.kind) {
      default:
         return ((SortedEntryMap)this.backingMap).size();
      case 0:
         return ((NullKeyMap)this.backingMap).size();
      }
   }
}
