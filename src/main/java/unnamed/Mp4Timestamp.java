/*
 * Immutable value holding creation time, modification time and timescale as longs. It provides
 * field-by-field equality, a matching hash and a labelled string form.
 */
package unnamed;

public final class Mp4Timestamp implements MetadataEntry
{
    public final long creationTime;
    public final long modificationTime;
    public final long timescale;

    /**
     * a, b and c are creation time, modification time and timescale, in that order.
     */
    public Mp4Timestamp(long a, long b, long c) {
        this.creationTime = a;
        this.modificationTime = b;
        this.timescale = c;
    }



    @Override
    public final boolean equals(Object a){
        if (this == a) {
            return true;
        } else if (!(a instanceof Mp4Timestamp)) {
            return false;
        } else {
        Mp4Timestamp other = (Mp4Timestamp)a;
        // Equal only when all three longs match. Any object that is not an Mp4Timestamp, including
        // null, is unequal.
        return this.creationTime == other.creationTime && this.modificationTime == other.modificationTime && this.timescale == other.timescale;
    }
}

    @Override
    public final int hashCode() {
        // 527 is 17 * 31, and each field is folded in with multiplier 31, so equal objects hash
        // equal.
        return (((527 + Long.hashCode(this.creationTime)) * 31 + Long.hashCode(this.modificationTime)) * 31 + Long.hashCode(this.timescale));
    }

    @Override
    public final String toString() {
        long creation = this.creationTime;
        long modification = this.modificationTime;
        long scale = this.timescale;
        // 48 + 12 = 60 is exactly the length of the three labels, so with the digit counts the
        // builder never has to grow.
        StringBuilder builder = new StringBuilder(String.valueOf(creation).length() + 48 + String.valueOf(modification).length() + 12 + String.valueOf(scale).length());
        builder.append("Mp4Timestamp: creation time=");
        builder.append(creation);
        builder.append(", modification time=");
        builder.append(modification);
        builder.append(", timescale=");
        builder.append(scale);
        return builder.toString();
    }
}
