package unnamed;

import java.util.List;

/**
 * One period of a manifest: its start time and its track groups.
 */
public final class Period {
    public final String id;
    public final long startTime;
    public final List groups;
    public final List events;

    public Period(String id, long startTime, List groups, List events) {
        this.id = id;
        this.startTime = startTime;
        this.groups = groups;
        this.events = events;
    }
}
