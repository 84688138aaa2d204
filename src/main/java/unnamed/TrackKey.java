package unnamed;

/**
 * Picks one track: its period, its group within the period and its index within the group. Keys
 * sort by period, then group, then track.
 */
public final class TrackKey implements Comparable<TrackKey> {
    public final int periodIndex;
    public final int groupIndex;
    public final int trackIndex;

    public TrackKey() {
        this(Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE);
    }

    public TrackKey(int periodIndex, int groupIndex, int trackIndex) {
        this.periodIndex = periodIndex;
        this.groupIndex = groupIndex;
        this.trackIndex = trackIndex;
    }

    @Override
    public int compareTo(TrackKey other) {
        int result = Integer.compare(periodIndex, other.periodIndex);
        if (result == 0) {
            result = Integer.compare(groupIndex, other.groupIndex);
            if (result == 0) {
                result = Integer.compare(trackIndex, other.trackIndex);
            }
        }
        return result;
    }
}
