/*
 * Seek map that reports itself seekable, maps any requested time to one point at position 0, and
 * gives Long.MIN_VALUE + 1 as its duration.
 */
package unnamed;

public final class UnknownDurationSeekMap implements SeekMap {

    @Override
    public final Pair3 getSeekPoints(long j) {
        SeekPoint y = new SeekPoint(j, 0L);
        return new Pair3(y, y);
    }

    @Override
    public final boolean isSeekable() {
        return true;
    }

    @Override
    public final long getDurationUs() {
        return -9223372036854775807L;
    }
}
