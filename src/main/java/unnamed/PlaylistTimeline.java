/*
 * Builds a timeline from a playlist, with one window and one period per entry, taking each entry's
 * uid once when the timeline is built. Order queries use plain index order unless shuffle is on
 * and the shuffle order's length equals the window count. In that case the shuffle order picks the
 * first, last and next window.
 */
package unnamed;

import java.util.List;

/**
 * Timeline of a player's playlist: one window per UidHolder entry, in playlist order, with the
 * shuffle order for shuffled play.
 */
public final class PlaylistTimeline extends Timeline2 {

    public final Object[] uids;
    public final int windowCount;
    public final ShuffleOrder shuffleOrder;

    public PlaylistTimeline(List holders, ShuffleOrder shuffleOrder) {
        this.windowCount = holders.size();
        this.uids = new Object[windowCount];
        for (int i = 0; i < windowCount; i++) {
            uids[i] = ((UidSource) holders.get(i)).getUid();
        }
        this.shuffleOrder = shuffleOrder;
    }

    @Override
    public int getWindowCount() {
        return windowCount;
    }

    @Override
    public Object getUidOfPeriod(int periodIndex) {
        return uids[periodIndex];
    }

    @Override
    public int getFirstWindowIndex(boolean shuffleModeEnabled) {
        if (isEmpty()) {
            return -1;
        }
        // A shuffle order whose length differs from windowCount (for example 3 entries for 4
        // windows) is ignored, so play starts at index 0.
        return shuffleModeEnabled && shuffleOrder.getLength() == windowCount ? shuffleOrder.getFirstIndex() : 0;
    }

    @Override
    public int getLastWindowIndex(boolean shuffleModeEnabled) {
        if (isEmpty()) {
            return -1;
        }
        return shuffleModeEnabled && shuffleOrder.getLength() == windowCount ? shuffleOrder.getLastIndex() : windowCount - 1;
    }

    @Override
    public int getNextWindowIndex(int windowIndex, int repeatMode, boolean shuffleModeEnabled) {
        // Repeat mode 1, shuffle off, or a shuffle order of the wrong length all fall back to the
        // base class's sequential order.
        if (!shuffleModeEnabled || shuffleOrder.getLength() != windowCount || repeatMode == 1) {
            return super.getNextWindowIndex(windowIndex, repeatMode, shuffleModeEnabled);
        }
        int next = shuffleOrder.getNextIndex(windowIndex);
        // With repeat mode 2, stepping past the end of the shuffle order wraps to its first index
        // instead of returning -1.
        if (next == -1 && repeatMode == 2) {
            return getFirstWindowIndex(true);
        }
        return next;
    }
}
