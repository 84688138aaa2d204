package unnamed;

import android.os.SystemClock;

import java.util.ArrayList;

/**
 * Collects a player's analytics events with their time and period. periods.current is the period
 * playing, periodTracker.readingPeriod the one being read.
 */
public final class EventCollector {
    public final PeriodTracker periods = new PeriodTracker();
    public final PeriodTracker periodTracker = periods;
    public final ArrayList<Object[]> events = new ArrayList<>();

    public EventStamp createEventStamp(PeriodId periodId) {
        return new EventStamp(SystemClock.elapsedRealtime(), periodId);
    }

    public EventStamp createEventTime(ChildSourceResult period) {
        return new EventStamp(SystemClock.elapsedRealtime(), period);
    }

    /** Records the event of the given code. */
    public void sendEvent(EventStamp stamp, int code, Object event) {
        synchronized (events) {
            events.add(new Object[]{stamp, code, event});
        }
    }

    /** The periods being played and read. */
    public static final class PeriodTracker {
        public Object current;
        public Object readingPeriod;
    }
}
