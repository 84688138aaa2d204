package unnamed;

import android.util.Pair;

/**
 * Structure of a playlist: windows (items) and their periods. Here every window has exactly one
 * period, so window and period indexes are the same.
 */
public abstract class Timeline2 {

    public static final Timeline2 EMPTY = new Timeline2() {
        @Override
        public int getWindowCount() {
            return 0;
        }

        @Override
        public Object getUidOfPeriod(int periodIndex) {
            throw new IndexOutOfBoundsException();
        }
    };

    public abstract int getWindowCount();

    public abstract Object getUidOfPeriod(int periodIndex);

    public boolean isEmpty() {
        return getWindowCount() == 0;
    }

    public int getPeriodCount() {
        return getWindowCount();
    }

    public int getIndexOfPeriod(Object uid) {
        for (int i = 0; i < getPeriodCount(); i++) {
            if (getUidOfPeriod(i).equals(uid)) {
                return i;
            }
        }
        return -1;
    }

    public int getFirstWindowIndex(boolean shuffleModeEnabled) {
        return isEmpty() ? -1 : 0;
    }

    public int getLastWindowIndex(boolean shuffleModeEnabled) {
        return isEmpty() ? -1 : getWindowCount() - 1;
    }

    /**
     * The window after windowIndex: repeat mode 1 repeats the window, 2 wraps around at the end,
     * 0 ends there (-1).
     */
    public int getNextWindowIndex(int windowIndex, int repeatMode, boolean shuffleModeEnabled) {
        if (repeatMode == 1) {
            return windowIndex;
        }
        if (windowIndex == getLastWindowIndex(shuffleModeEnabled)) {
            return repeatMode == 2 ? getFirstWindowIndex(shuffleModeEnabled) : -1;
        }
        return windowIndex + 1;
    }

    public Object getPeriodUid(int periodIndex) {
        return getUidOfPeriod(periodIndex);
    }

    /** Fills period for the period at periodIndex; here it is its window's only period. */
    public PeriodInfo getPeriod(int periodIndex, PeriodInfo period, boolean setIds) {
        period.windowIndex = periodIndex;
        period.positionInWindow = 0;
        return period;
    }

    public PeriodInfo getPeriod(Object periodUid, PeriodInfo period) {
        return getPeriod(getIndexOfPeriod(periodUid), period, true);
    }

    public final Timeline getWindow(int windowIndex, Timeline window) {
        return getWindow(windowIndex, window, 0);
    }

    public Timeline getWindow(int windowIndex, Timeline window, long defaultPositionProjectionUs) {
        window.uid = getUidOfPeriod(windowIndex);
        window.defaultPositionUs = 0;
        window.firstPeriodIndex = windowIndex;
        window.lastPeriodIndex = windowIndex;
        return window;
    }

    /**
     * The period and position for a position in a window; the unset time means the window's
     * default position.
     */
    public Pair<Object, Long> getPeriodPositionUs(Timeline window, Object period, int windowIndex, long windowPositionUs) {
        getWindow(windowIndex, window, 0);
        long positionUs = windowPositionUs == -9223372036854775807L ? window.defaultPositionUs : windowPositionUs;
        return Pair.create(getUidOfPeriod(window.firstPeriodIndex), positionUs);
    }
}
