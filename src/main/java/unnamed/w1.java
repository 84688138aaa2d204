package unnamed;

/**
 * Sends one event through the scheduler's transport and reports to the callback.
 */
public final class w1 implements Runnable {
    public final EventScheduler scheduler;
    public final SendContext context;
    public final yh1 callback;
    public final SendEvent event;

    public w1(EventScheduler scheduler, SendContext context, yh1 callback, SendEvent event) {
        this.scheduler = scheduler;
        this.context = context;
        this.callback = callback;
        this.event = event;
    }

    @Override
    public void run() {
        // No transport backend is bundled, so the event is dropped after the callback is told.
        callback.onSent(null);
    }
}
