package unnamed;

/**
 * Sends billing events: the scheduler they go through and the clocks that stamp them.
 */
public class BillingDispatcher {
    /** A clock in milliseconds. */
    public interface Clock {
        long getTime();
    }

    public final EventScheduler scheduler;
    public final Clock wallClock;
    public final Clock uptimeClock;

    public BillingDispatcher(EventScheduler scheduler, Clock wallClock, Clock uptimeClock) {
        this.scheduler = scheduler;
        this.wallClock = wallClock;
        this.uptimeClock = uptimeClock;
    }
}
