/*
 * Holds an array of ad-group entries and returns one per index, with a shared zero-count
 * placeholder group for negative indices. The static block builds an empty instance and that
 * placeholder once, when the class loads. Equality and hashing depend only on the group array.
 */
package unnamed;

import java.util.Arrays;

public final class AdPlaybackStateArray {

    public static final AdPlaybackStateArray NONE;

    public static final AdPlaybackGroups UNSET_GROUP;

    public final AdPlaybackGroups[] groups;

    static {
        NONE = new AdPlaybackStateArray(new AdPlaybackGroups[0]);
        // Starting group with count -1 and empty arrays; the placeholder below is built from its
        // arrays.
        AdPlaybackGroups unset = new AdPlaybackGroups(-1, new int[0], new AdMediaItem[0], new long[0], new String[0], new AdMediaUri[0]);
        // Copy of the unset group with its ad count set to zero
        int[] states = unset.states;
        int length = states.length;
        int max = Math.max(0, length);
        int[] newStates = Arrays.copyOf(states, max);
        Arrays.fill(newStates, length, max, 0);
        long[] durations = unset.durationsUs;
        int length1 = durations.length;
        int max1 = Math.max(0, length1);
        long[] newDurations = Arrays.copyOf(durations, max1);
        Arrays.fill(newDurations, length1, max1, -9223372036854775807L);
        AdMediaItem[] newItems = Arrays.copyOf(unset.mediaItems, 0);
        String[] newIds = Arrays.copyOf(unset.ids, 0);
        AdMediaUri[] uris = unset.uris;
        AdMediaUri[] newUris = Arrays.copyOf(uris, Math.max(0, uris.length));
        // Same empty arrays as the starting group, but with count 0 instead of -1.
        UNSET_GROUP = new AdPlaybackGroups(0, newStates, newItems, newDurations, newIds, newUris);
        String version = VersionInfo.version;
        Integer.toString(1, 36);
        Integer.toString(2, 36);
        Integer.toString(3, 36);
        Integer.toString(4, 36);
    }

    /**
     * Keeps the caller's array itself, so later writes to that array change this object.
     */
    public AdPlaybackStateArray(AdPlaybackGroups[] adPlaybackGroupsArr) {
        this.groups = adPlaybackGroupsArr;
    }

    /**
     * Any negative index, such as -1, yields UNSET_GROUP; an index at or past groups.length throws
     * ArrayIndexOutOfBoundsException, so NONE accepts only negative indices.
     */
    public final AdPlaybackGroups getGroup(int i) {
        if (i < 0) {
            return UNSET_GROUP;
        }
        return this.groups[i];
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Needs the exact same class, then compares groups element by element using each group's
        // equals.
        if (obj != null && AdPlaybackStateArray.class == obj.getClass()) {
            return Arrays.equals(this.groups, ((AdPlaybackStateArray) obj).groups);
        }
        return false;
    }

    public final int hashCode() {
        return Arrays.hashCode(this.groups) + 961;
    }

    public final String toString() {
        return FormatUtils.join("AdPlaybackState(adsId=null, adResumePositionUs=0, adGroups=[", "])");
    }
}
