/*
 * Joins child timelines end to end. Window counts add up across the children, and a global period
 * index is mapped to a child by subtracting each child's period count in turn.
 */
package unnamed;

/**
 * A timeline made of one child timeline per media source.
 */
public final class CompositeTimeline extends MediaTimeline {
    public final MediaTimeline[] timelines;

    public CompositeTimeline(MediaTimeline[] timelines) {
        this.timelines = timelines;
    }

    @Override
    public int getWindowCount() {
        int count = 0;
        for (MediaTimeline timeline : timelines) {
            count += timeline.getWindowCount();
        }
        return count;
    }

    @Override
    public Object getUidOfPeriod(int periodIndex) {
        // E.g. children with 2 and 3 periods: index 3 passes the first (3−2=1) and gives the
        // second child's period 1; index 5 or more throws.
        int index = periodIndex;
        for (MediaTimeline timeline : timelines) {
            int count = timeline.getPeriodCount();
            if (index < count) {
                return timeline.getUidOfPeriod(index);
            }
            index -= count;
        }
        throw new IndexOutOfBoundsException("period " + periodIndex);
    }
}
