/*
 * Queue of QueuedEvent objects backed by a single LinkedList, with every Queue and Collection
 * method forwarded to it and delegate() returning it. Only add() applies ordering. Events whose
 * type is not 3 go to the tail, while type-3 events are placed among the other type-3 events by
 * priority. offer and addAll append straight to the list without that ordering.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.ListIterator;
import java.util.Queue;

public final class PriorityEventQueue extends ServiceLauncher implements Queue, Collection {
    public final LinkedList queue = new LinkedList<>();

    @Override
    public final Object delegate() {
        return this.queue;
    }

    @Override
    public final boolean add(Object obj) {
        QueuedEvent event = (QueuedEvent) obj;
        if (event.type != 3) {
            this.queue.add(event);
        } else {
            // Type-3 events are kept ordered by priority, then by sequence
            LinkedList linkedList = this.queue;
            // Single pass that carries the new event forward. At each type-3 entry that ranks
            // below the carried one, the two swap places and the displaced entry is carried on;
            // whatever is carried at the end goes to the tail. Example: with type-3 entries [A p5,
            // B p2] and new C p3, A stays, B is replaced by C and appended, giving [A, C, B].
            ListIterator iterator = linkedList.listIterator();
            while (iterator.hasNext()) {
                QueuedEvent other = (QueuedEvent) iterator.next();
                // Higher priority comes first, and for equal priority the smaller sequence comes
                // first. Entries of other types are never moved.
                if (other.type == 3 && (other.priority < event.priority || (other.priority == event.priority && other.sequence() > event.sequence()))) {
                    iterator.set(event);
                    event = other;
                }
            }
            linkedList.add(event);
        }
        return true;
    }

    @Override
    public final boolean addAll(Collection collection) {
        return this.queue.addAll(collection);
    }

    @Override
    public final void clear() {
        this.queue.clear();
    }

    @Override
    public final boolean contains(Object obj) {
        return this.queue.contains(obj);
    }

    @Override
    public final boolean containsAll(Collection collection) {
        return this.queue.containsAll(collection);
    }

    @Override
    public final Object element() {
        return this.queue.element();
    }

    @Override
    public final boolean isEmpty() {
        return this.queue.isEmpty();
    }

    @Override
    public final Iterator iterator() {
        return this.queue.iterator();
    }

    @Override
    public final boolean offer(Object obj) {
        return this.queue.offer(obj);
    }

    @Override
    public final Object peek() {
        return this.queue.peek();
    }

    @Override
    public final Object poll() {
        return this.queue.poll();
    }

    @Override
    public final Object remove() {
        return this.queue.remove();
    }

    @Override
    public final boolean removeAll(Collection collection) {
        return this.queue.removeAll(collection);
    }

    @Override
    public final boolean retainAll(Collection collection) {
        return this.queue.retainAll(collection);
    }

    @Override
    public final int size() {
        return this.queue.size();
    }

    @Override
    public final Object[] toArray() {
        return this.queue.toArray();
    }

    @Override
    public final boolean remove(Object obj) {
        return this.queue.remove(obj);
    }

    @Override
    public final Object[] toArray(Object[] objArr) {
        return this.queue.toArray(objArr);
    }
}
