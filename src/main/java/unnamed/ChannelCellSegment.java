/*
 * One segment of a segmented channel, holding SEGMENT_SIZE cells in one atomic array with a waiter
 * entry and a state entry per cell. When a waiter is cancelled, its cell state moves to a
 * cancelled marker by compare-and-set and the waiter is cleared. If the cancellation index is in
 * the lower half, the global slot number is also reported to the owning channel.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class ChannelCellSegment extends LinkedSegment {
    public final SegmentedChannel owner;

    // Two entries per slot: the waiter at 2 * index, the state at 2 * index + 1
    public final AtomicReferenceArray states;

    public ChannelCellSegment(long id, ChannelCellSegment prev, SegmentedChannel channel, int pointers) {
        super(id, prev, pointers);
        this.owner = channel;
        this.states = new AtomicReferenceArray<>(ChannelStates.SEGMENT_SIZE * 2);
    }

    @Override
    public final int slotCount() {
        return ChannelStates.SEGMENT_SIZE;
    }

    @Override
    public final void onCancellation(int index, TaskContext context) {
        // Indices in the upper half refer to the same slots as the lower half
        boolean isUpperHalf = index >= ChannelStates.SEGMENT_SIZE;
        if (isUpperHalf) {
            index = index - ChannelStates.SEGMENT_SIZE;
        }
        states.get(index * 2);

        // Loops until the state is no longer transitional; a failed compare-and-set also comes
        // back here and reads the state again.
        while (true) {
            Object state = getState(index);
            if (state instanceof SuspendedWaiter || state instanceof WaiterHolder) {
                // An upper-half index writes UPPER_CANCELLED and a lower-half index writes
                // LOWER_CANCELLED, so the marker records which half cancelled the cell.
                if (casState(index, state, isUpperHalf ? ChannelStates.UPPER_CANCELLED : ChannelStates.LOWER_CANCELLED)) {
                    // Marked as cancelled: drop the waiter and release the cell.
                    setWaiter(index, null);
                    onCellDone(index, !isUpperHalf);
                    return;
                }
            } else if (state == ChannelStates.UPPER_CANCELLED || state == ChannelStates.LOWER_CANCELLED) {
                // Already cancelled: only drop the waiter.
                setWaiter(index, null);
                return;
            } else if (state == ChannelStates.RESUMING_STATE || state == ChannelStates.BUSY) {
                // Transitional state: read it again.
                continue;
            } else if (state == ChannelStates.DISCARDED || state == ChannelStates.COMPLETED || state == ChannelStates.CLOSED_STATE) {
                return;
            } else {
                // Any state not listed above is handed to StateErrors.failWith together with that
                // state.
                StateErrors.failWith(state, "unexpected state: ");
                return;
            }
        }
    }

    public final void setWaiter(int index, CellWaiter waiter) {
        states.set(index * 2, waiter);
    }

    public final Object getState(int index) {
        return states.get(index * 2 + 1);
    }

    /**
     * Retries the compare-and-set while the slot still holds expect, so it returns false only
     * after the slot has taken another value.
     */
    public final boolean casState(int index, Object expect, Object update) {
        int slot = index * 2 + 1;
        AtomicReferenceArray states;
        do {
            states = this.states;
            if (states.compareAndSet(slot, expect, update)) {
                return true;
            }
        } while (states.get(slot) == expect);
        return false;
    }

    public final void setState(int index, Object value) {
        states.set(index * 2 + 1, value);
    }

    /**
     * The global slot is id * SEGMENT_SIZE + index, so index 4 in segment 3 maps to 3 *
     * SEGMENT_SIZE + 4; onSlotCleaned runs in both cases.
     */
    public final void onCellDone(int index, boolean abortedSend) {
        // Let the channel know which global slot was cancelled
        if (abortedSend) {
            long segmentSize = ChannelStates.SEGMENT_SIZE;
            owner.onSlotCancelled(id * segmentSize + index);
        }
        onSlotCleaned();
    }
}
