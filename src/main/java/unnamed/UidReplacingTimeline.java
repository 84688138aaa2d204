package unnamed;

import java.util.Objects;

/**
 * A {@link ForwardingTimeline} that replaces a custom window UID and a custom period UID of the
 * wrapped timeline by placeholder UIDs.
 */
public final class UidReplacingTimeline extends ForwardingTimeline {

  /** Placeholder UID that replaces the custom period UID. */
  public static final Object PLACEHOLDER_UID = new Object();

  public final Object windowUid;
  public final Object periodUid;

  /**
   * Creates a {@link UidReplacingTimeline} that will replace every occurrence of {@code
   * windowUid} by {@link Window2#DEFAULT_UID} in windows, and every occurrence of {@code periodUid}
   * by {@code PLACEHOLDER_UID} in periods whose ids are set.
   *
   * @param timeline The timeline to wrap.
   * @param windowUid The window UID to replace, if any. Can be {@code null}.
   * @param periodUid The period UID to replace, if any. Can be {@code null}.
   */
  public UidReplacingTimeline(
      Timeline timeline, Object windowUid, Object periodUid) {
    super(timeline);
    this.windowUid = windowUid;
    this.periodUid = periodUid;
  }

  @Override
  public Window2 getWindow(
      int windowIndex, Window2 window, long defaultPositionProjectionUs) {
    timeline.getWindow(windowIndex, window, defaultPositionProjectionUs);
    // Objects.equals accepts null on either side, so a null windowUid needs no separate check.
    if (Objects.equals(window.uid, windowUid)) {
      window.uid = Window2.DEFAULT_UID;
    }
    return window;
  }

  @Override
  public Period getPeriod(int periodIndex, Period period, boolean setIds) {
    timeline.getPeriod(periodIndex, period, setIds);
    // Period UIDs are replaced only when setIds is true. With setIds false the period keeps
    // whatever the wrapped timeline wrote.
    if (Objects.equals(period.uid, periodUid) && setIds) {
      period.uid = PLACEHOLDER_UID;
    }
    return period;
  }

  @Override
  public int getIndexOfPeriod(Object uid) {
    // Maps the placeholder back to the wrapped UID so lookups match what getUidOfPeriod returns.
    // PLACEHOLDER_UID is one shared instance, so identity comparison is enough. With no periodUid,
    // the placeholder is passed through unchanged.
    Object impliedUid = PLACEHOLDER_UID == uid && periodUid != null ? periodUid : uid;
    return timeline.getIndexOfPeriod(impliedUid);
  }

  @Override
  public Object getUidOfPeriod(int periodIndex) {
    Object uid = timeline.getUidOfPeriod(periodIndex);
    // Unlike getPeriod, this replacement does not depend on any setIds flag.
    return Objects.equals(uid, periodUid) ? PLACEHOLDER_UID : uid;
  }

}
