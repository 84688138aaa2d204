package unnamed;

/**
 * Edits a time range (in seconds) for a screen: refresh redraws it after a change.
 */
public abstract class TimeRangePanel {
    public final HostActivity host;
    public double startTime;
    public double endTime;

    public TimeRangePanel(HostActivity host) {
        this.host = host;
    }

    public abstract void refresh();
}
