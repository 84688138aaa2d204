/*
 * Immutable list of track groups that logs, rather than rejects, duplicate groups. Equality
 * compares the contents. The hash is computed lazily and then cached.
 */
package unnamed;

public final class TrackGroupArray {
    public static final TrackGroupArray EMPTY;
    public int hashCache;
    /**
     * Taken from the argument array's length at construction.
     */
    public final int length;
    public final EmptyToken trackGroups;

    static {
        TrackGroupArray trackGroupArray = new TrackGroupArray(new TrackGroup[0]);
        EMPTY = trackGroupArray;
        String value = SharedConstants.value;
        Integer.toString(0, 36);
    }

    public TrackGroupArray(TrackGroup... trackGroupArr) {
        this.trackGroups = Token.copyOf(trackGroupArr);
        this.length = trackGroupArr.length;
        int i = 0;
        // Every pair is compared, which is quadratic in the group count. A duplicate is only
        // logged, and construction still completes with the duplicate kept.
        while (i < this.trackGroups.count) {
            for (int i2 = i + 1; i2 < this.trackGroups.count; i2++) {
                if (((TrackGroup) this.trackGroups.get(i)).equals(this.trackGroups.get(i2))) {
                    ScriptUtils.logError("TrackGroupArray", "", new IllegalArgumentException("Multiple identical TrackGroups added to one TrackGroupArray."));
                }
            }
            i++;
        }
    }

    public final TrackGroup get(int index) {
        return (TrackGroup) this.trackGroups.get(index);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj != null && TrackGroupArray.class == obj.getClass()) {
                TrackGroupArray trackGroupArray = (TrackGroupArray) obj;
                // Both the length and the group lists must match; a different class, even a
                // subclass, never compares equal.
                if (this.length == trackGroupArray.length && this.trackGroups.equals(trackGroupArray.trackGroups)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int i = this.hashCache;
        // 0 marks the hash as not yet computed, so a genuine hash of 0 is recomputed on every
        // call.
        if (i == 0) {
            int hashCode = this.trackGroups.hashCode();
            this.hashCache = hashCode;
            return hashCode;
        }
        return i;
    }

    @Override
    public final String toString() {
        return this.trackGroups.toString();
    }
}
