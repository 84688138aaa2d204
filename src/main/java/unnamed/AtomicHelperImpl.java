/*
 * Performs atomic field updates for a future-like node using reflection-based
 * AtomicReferenceFieldUpdaters. It covers a waiter's thread and next link, the waiter stack head,
 * the listener stack head and the node's value. Plain waiter links use lazySet, while stack heads
 * and the value use compare-and-set loops. The get-and-clear methods swap in EMPTY sentinels so
 * the caller receives the whole pending stack in one atomic step.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class AtomicHelperImpl extends AppContextHolder {
    /**
     * Each updater binds by name through reflection to a volatile field of the given type.
     * Renaming a field, changing its type or dropping volatile makes class initialization fail.
     */
    public static final AtomicReferenceFieldUpdater threadUpdater = AtomicReferenceFieldUpdater.newUpdater(Waiter.class, Thread.class, "a");

    public static final AtomicReferenceFieldUpdater nextUpdater = AtomicReferenceFieldUpdater.newUpdater(Waiter.class, Waiter.class, "b");

    public static final AtomicReferenceFieldUpdater waiterUpdater = AtomicReferenceFieldUpdater.newUpdater(FutureNode.class, Waiter.class, "c");

    public static final AtomicReferenceFieldUpdater listenerUpdater = AtomicReferenceFieldUpdater.newUpdater(FutureNode.class, ListenerNode.class, "b");

    public static final AtomicReferenceFieldUpdater valueUpdater = AtomicReferenceFieldUpdater.newUpdater(FutureNode.class, Object.class, "a");

    @Override // unnamed.AppContextHolder
    public final void setWaiterThread(Waiter waiter, Thread thread) {
        // lazySet is an ordered store without a full fence, so it is cheaper than a volatile
        // write, but other threads may observe it later.
        threadUpdater.lazySet(waiter, thread);
    }

    @Override // unnamed.AppContextHolder
    public final void setWaiterNext(Waiter waiter, Waiter waiter2) {
        nextUpdater.lazySet(waiter, waiter2);
    }

    @Override // unnamed.AppContextHolder
    public final boolean compareAndSetWaiters(FutureNode futureNode, Waiter waiter, Waiter waiter2) {
        // The loop retries while the field still holds the expected waiter, so false comes back
        // only after another thread has replaced it.
        do {
            if (waiterUpdater.compareAndSet(futureNode, waiter, waiter2)) {
                return true;
            }
        } while (waiterUpdater.get(futureNode) == waiter);
        return false;
    }

    @Override // unnamed.AppContextHolder
    public final boolean compareAndSetListeners(FutureBase futureBase, ListenerNode listenerNode, ListenerNode listenerNode2) {
        do {
            if (listenerUpdater.compareAndSet(futureBase, listenerNode, listenerNode2)) {
                return true;
            }
        } while (listenerUpdater.get(futureBase) == listenerNode);
        return false;
    }

    @Override // unnamed.AppContextHolder
    public final Waiter getAndClearWaiters(FutureBase futureBase) {
        Waiter emptyWaiter = Waiter.EMPTY;
        // getAndSet to the EMPTY sentinel returns the previous stack and installs the sentinel
        // atomically, so no concurrent push can land between the read and the clear.
        return (Waiter) waiterUpdater.getAndSet(futureBase, emptyWaiter);
    }

    @Override // unnamed.AppContextHolder
    public final ListenerNode getAndClearListeners(FutureBase futureBase) {
        ListenerNode emptyListener = ListenerNode.EMPTY;
        return (ListenerNode) listenerUpdater.getAndSet(futureBase, emptyListener);
    }

    @Override // unnamed.AppContextHolder
    public final boolean compareAndSetValue(FutureNode futureNode, Object obj, Object obj2) {
        do {
            if (valueUpdater.compareAndSet(futureNode, obj, obj2)) {
                return true;
            }
        } while (valueUpdater.get(futureNode) == obj);
        return false;
    }

    public AtomicHelperImpl(int kind) {
        super(kind);
    }
}
