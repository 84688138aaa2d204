/*
 * Converts between playback time and byte position using a seek table that holds, for each whole
 * percent of the duration, a position scaled to 0..256 of the data size. getTimeUsAtPosition maps
 * a byte position back to a time by searching the table and interpolating inside the bucket it
 * finds; getSeekPoints interpolates the other way, from time to byte position, and clamps the
 * result into the data region. Without a table the stream is not seekable, so positions map to
 * time 0 and every seek lands just after the header.
 */
package unnamed;

public final class PercentSeekMap implements PositionSeeker {
    public final long dataStart;
    public final int headerSize;
    public final long durationUs;
    public final int bitrate;
    public final long dataSize;
    public final long[] seekTable;
    public final long dataEndPosition;

    public PercentSeekMap(long dataStart, int headerSize, long durationUs, long dataSize, long[] seekTable) {
        this.dataStart = dataStart;
        this.headerSize = headerSize;
        this.durationUs = durationUs;
        // Bitrate is derived once, from the payload size excluding the header and the duration.
        this.bitrate = SignatureUtils.computeBitrate(dataSize - ((long) headerSize), durationUs);
        this.dataSize = dataSize;
        this.seekTable = seekTable;
        // A dataSize of -1 marks an unknown size, and the end position is then also -1.
        this.dataEndPosition = dataSize != -1L ? dataStart + dataSize : -1L;
    }

    @Override
    public long getTimeUsAtPosition(long position) {
        long relativePosition = position - this.dataStart;
        // Positions inside the header, or before it, all map to time zero.
        if (!isSeekable() || relativePosition <= this.headerSize) {
            return 0L;
        }
        long[] table = this.seekTable;
        
        // The table maps each whole percent of the duration to a position scaled to 0..256.
        double fraction = (relativePosition * 256.0) / this.dataSize;
        int tableIndex = ArrayUtils.searchFloor(table, (long) fraction, true);
        long startTimeUs = (this.durationUs * tableIndex) / 100;
        long endTimeUs = (this.durationUs * (tableIndex + 1)) / 100;

        long startPos = table[tableIndex];
        // The last bucket (99) has no following entry, so it ends at 256, the end of the data.
        long endPos = tableIndex == 99 ? 256L : table[tableIndex + 1];

        // Equal neighbouring entries would divide by zero, so the start of the bucket is used. For
        // example, with a 10,000,000 us duration, bucket 5 and a fraction of 0.5, the result is
        // 500,000 + 50,000 = 550,000 us.
        double positionFraction = startPos == endPos ? 0.0 : (fraction - startPos) / (endPos - startPos);
        return Math.round(positionFraction * (endTimeUs - startTimeUs)) + startTimeUs;
    }

    @Override
    public Pair3 getSeekPoints(long timeUs) {
        if (!isSeekable()) {
            y32 point = new y32(0L, this.dataStart + this.headerSize);
            return new Pair3(point, point);
        }

        long clampedTimeUs = ArrayUtils.clamp(timeUs, 0L, this.durationUs);
        double gradualPercent = (clampedTimeUs * 100.0) / this.durationUs;
        
        double interpolatedPosition = 0.0;
        if (gradualPercent <= 0) {
            interpolatedPosition = 0.0;
        } else if (gradualPercent >= 100) {
            interpolatedPosition = 256.0;
        } else {
            // For example, 25.5 percent uses bucket 25 and lands halfway between table[25] and
            // table[26].
            int integerPercent = (int) gradualPercent;
            
            long[] table = this.seekTable;
            double startPos = table[integerPercent];
            double endPos = integerPercent == 99 ? 256.0 : table[integerPercent + 1];
            interpolatedPosition = startPos + ((endPos - startPos) * (gradualPercent - integerPercent));
        }

        long seekPosition = Math.round((interpolatedPosition / 256.0) * this.dataSize);
        // The clamp keeps the seek past the header and on or before the last data byte.
        long safeSeekPosition = ArrayUtils.clamp(seekPosition, this.headerSize, this.dataSize - 1L);
        
        y32 point = new y32(clampedTimeUs, this.dataStart + safeSeekPosition);
        return new Pair3(point, point);
    }

    @Override
    public boolean isSeekable() {
        return this.seekTable != null;
    }

    @Override
    public long getDurationUs() {
        return this.durationUs;
    }

    @Override
    public int getBitrate() {
        return this.bitrate;
    }

    @Override
    public long getDataEndPosition() {
        return this.dataEndPosition;
    }
}
