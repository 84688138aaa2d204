/*
 * A Runnable that records one analytics event for the session's player. The event uses code 1018,
 * is stamped for the collector's current period, and carries this task's type and time.
 */
package unnamed;

public final class ScheduledTask implements Runnable{

    public final int type;
    public final OpenSdkSession owner;

    public final long time;

    public ScheduledTask(OpenSdkSession session, int type, long time) {

        this.owner = session;
        this.type = type;
        this.time = time;

    }

    @Override
    public final void run() {

        OpenSdkSession session = this.owner;

        String string = VersionInfo.NAME;

        PlayerHolder holder;
        // session.target must be a PlayerHolder; any other object makes this cast throw
        // ClassCastException.
        holder = (PlayerHolder) session.target;

        EventCollector collector = holder.player.analytics;
        PeriodId periodId = (PeriodId) collector.periods.current;

        EventStamp stamp = collector.createEventStamp(periodId);

        int i2 =  1018;
        ScheduledEvent event = new ScheduledEvent(stamp, this.type, this.time);
        collector.sendEvent(stamp, i2, event);

    }

}
