/*
 * Wraps a child period so its timeline appears shifted later by offsetUs. Positions passed down
 * have offsetUs subtracted and positions returned have it added; buffered, next-load and duration
 * results pass their sentinel values through unshifted. During prepare the wrapper registers
 * itself as the child's callback and forwards events with itself as the period, and selectStreams
 * wraps the child's streams in OffsetStream objects carrying the offset.
 */
package unnamed;

public final class OffsetMediaPeriod implements TimedPeriod, PeriodCallback {
    public final TimedPeriod mediaPeriod;
    public final long offsetUs;
    /**
     * Null until prepare runs; onPrepared and onResult dereference it, so they must not be reached
     * before prepare.
     */
    public PeriodCallback callback;

    public OffsetMediaPeriod(TimedPeriod mediaPeriod, long offsetUs) {
        this.mediaPeriod = mediaPeriod;
        this.offsetUs = offsetUs;
    }
    /**
     * The payload is cast to TimedPeriod, but only this wrapper is reported upward.
     */
    @Override
    public final void onResult(CallbackPayload payload) {
        TimedPeriod source = (TimedPeriod) payload;
        ResultCallback4 consumer = callback;
        consumer.onResult(this);
    }
    @Override
    public final void onPrepared(TimedPeriod period) {
        PeriodCallback callback = this.callback;
        callback.onPrepared(this);
    }
    /**
     * Each non-null entry of streams must be an OffsetStream; it is unwrapped so the child sees
     * its own streams. Example with offsetUs 1000000: positionUs 5000000 reaches the child as
     * 4000000, and a child result of 4000000 is returned as 5000000.
     */
    @Override
    public final long selectStreams(StreamSelector[] exclusionRanges, boolean[] mayRetainStreamFlags, MediaStream[] streams, boolean[] streamResetFlags, long positionUs) {
        MediaStream[] childStreams = new MediaStream[streams.length];
        int i = 0;
        while (true) {
            int length = streams.length;
            MediaStream childStream = null;
            if (i >= length) {
                break;
            }
            OffsetStream wrappedStream = (OffsetStream) streams[i];
            if (wrappedStream != null) {
                childStream = wrappedStream.stream;
            }
            childStreams[i] = childStream;
            i++;
        }
        TimedPeriod mediaPeriod = this.mediaPeriod;
        long startPositionUs = this.offsetUs;
        long resultPositionUs = mediaPeriod.selectStreams(exclusionRanges, mayRetainStreamFlags, childStreams, streamResetFlags, positionUs - startPositionUs);
        // re-wrap child streams that changed so they keep applying the offset
        for (int i2 = 0; i2 < streams.length; i2++) {
            MediaStream childStream2 = childStreams[i2];
            if (childStream2 == null) {
                streams[i2] = null;
            } else {
                MediaStream stream = streams[i2];
                // A wrapper is kept while it still wraps the same child stream and replaced
                // otherwise, so unchanged selections keep their existing wrapper objects.
                if (stream == null || ((OffsetStream) stream).stream != childStream2) {
                    streams[i2] = new OffsetStream(childStream2, startPositionUs);
                }
            }
        }
        return resultPositionUs + startPositionUs;
    }
    @Override
    public final long getBufferedPositionUs() {
        long bufferedPositionUs = mediaPeriod.getBufferedPositionUs();
        // Returning Long.MIN_VALUE as is keeps the offset from turning it into an ordinary-looking
        // position.
        if (bufferedPositionUs == Long.MIN_VALUE) {
            return Long.MIN_VALUE;
        }
        return bufferedPositionUs + offsetUs;
    }
    @Override
    public final long getAdjustedPositionUs(long positionUs, RangeLimit seekParameters) {
        long seekPositionUs = offsetUs;
        long adjustedPositionUs = mediaPeriod.getAdjustedPositionUs(positionUs - offsetUs, seekParameters);
        return adjustedPositionUs + seekPositionUs;
    }
    @Override
    public final long seekToUs(long positionUs) {
        long offsetUs = this.offsetUs;
        return mediaPeriod.seekToUs(positionUs - offsetUs) + offsetUs;
    }
    @Override
    public final boolean isLoading() {
        return mediaPeriod.isLoading();
    }
    @Override
    public final long getDurationUs() {
        long durationUs = mediaPeriod.getDurationUs();
        // This sentinel is returned unshifted for the same reason.
        if (durationUs == -9223372036854775807L) {
            return -9223372036854775807L;
        }
        return durationUs + offsetUs;
    }
    @Override
    public final void checkForErrors() {
        String tag = ArrayUtils.TAG;
        mediaPeriod.checkForErrors();
    }
    @Override
    public final void release() {
        mediaPeriod.release();
    }
    @Override
    public final void discardBuffer(long positionUs) {
        // Calls that only pass a position in shift it into child time and have no result to shift
        // back.
        mediaPeriod.discardBuffer(positionUs - offsetUs);
    }
    @Override
    public final void prepare(PeriodCallback callback, long positionUs) {
        // The callback is stored before the child is prepared, since the child reports back
        // through this wrapper.
        this.callback = callback;
        mediaPeriod.prepare(this, positionUs - offsetUs);
    }
    @Override
    public final StreamGroupArray getStreamGroups() {
        return mediaPeriod.getStreamGroups();
    }
    @Override
    public final boolean continueLoading(LoadRequest request) {
        // The copy carries over only speed, start time and position from the request, with the
        // position moved into child time.
        LoadRequestBuilder builder = new LoadRequestBuilder(0);
        long positionUs = request.positionUs;
        builder.speed = request.speed;
        builder.startTimeMs = request.startTimeMs;
        builder.positionUs = positionUs - offsetUs;
        LoadRequest adjusted = new LoadRequest(builder);
        return mediaPeriod.continueLoading(adjusted);
    }
    @Override
    public final long getNextLoadPositionUs() {
        long offsetUs;
        long nextLoadPositionUs = mediaPeriod.getNextLoadPositionUs();
        if (nextLoadPositionUs == Long.MIN_VALUE) {
            return Long.MIN_VALUE;
        }
        offsetUs = this.offsetUs;
        return offsetUs + nextLoadPositionUs;
    }
    @Override
    public final void reevaluateBuffer(long positionUs) {
        mediaPeriod.reevaluateBuffer(positionUs - offsetUs);
    }
}
