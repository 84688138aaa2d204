package unnamed;

/**
 * A player event's place: the timeline (timeline and stateChange), the window, the media period
 * it concerns (mediaPeriodId, childSource) and the period playing (period).
 */
public class PlayerSession {
    public Timeline2 timeline;
    public Timeline2 stateChange;
    public int windowIndex;
    public ChildSourceResult mediaPeriodId;
    public ChildSourceResult childSource;
    public ChildSourceResult period;
}
