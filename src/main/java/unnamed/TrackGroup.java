/*
 * Immutable holder for one group's id, type, tracks and descriptor lists.
 */
package unnamed;

import java.util.List;

/**
 * A group of interchangeable tracks in one period.
 */
public final class TrackGroup {
    public final long id;
    public final int type;
    public final List tracks;
    public final List accessibility;
    public final List essentialProperties;
    public final List supplementalProperties;

    /**
     * The lists are kept as the caller's own references, so later changes to them show through
     * this group.
     */
    public TrackGroup(long id, int type, List tracks, List accessibility, List essentialProperties, List supplementalProperties) {
        this.id = id;
        this.type = type;
        this.tracks = tracks;
        this.accessibility = accessibility;
        this.essentialProperties = essentialProperties;
        this.supplementalProperties = supplementalProperties;
    }
}
