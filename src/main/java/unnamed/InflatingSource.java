/*
 * Decompresses bytes from a buffered input into a segmented sink buffer with an Inflater. On each
 * pass it gives the inflater the source's head segment when more input is needed, inflates into
 * the sink's writable tail segment, and then skips from the source exactly the bytes the inflater
 * consumed. The loop ends once bytes are produced, the stream ends (-1), or the source runs out
 * early (EOFException).
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

public final class InflatingSource implements ReadableSource {
    /**
     * Bytes of the source's head segment last given to the inflater that have not yet been skipped
     * from the source.
     */
    public int pendingBytes;
    public boolean closed;
    public final BufferedInput source;
    public final Inflater inflater;

    public InflatingSource(BufferedInput source, Inflater inflater) {
        this.source = source;
        this.inflater = inflater;
    }

    @Override
    public final long read(Buffer2 sink, long byteCount) {
        try {
            sink.getClass();
            // A negative byteCount skips the loop and ends at throwIllegalArgument.
            while (byteCount >= 0L) {
                if (!this.closed) {
                    BufferedInput source = this.source;
                    Inflater inflater = this.inflater;
                    long read;
                    if (byteCount != 0L) {
                        try {
                            BufferSegment tail = sink.writableSegment(1);
                            // 8192 is taken as the segment capacity. For example, tail.limit 8000
                            // and byteCount 1000 give toRead = 192.
                            int toRead = (int) Math.min(byteCount, 8192 - tail.limit);
                            // Feed the inflater with the source's head segment.
                            if (inflater.needsInput() && !source.exhausted()) {
                                BufferSegment head = source.buffer.head;
                                head.getClass();
                                int limit = head.limit;
                                int pos = head.pos;
                                // For example, head pos 100 and limit 300 hand the inflater 200
                                // bytes.
                                int remaining = this.pendingBytes = limit - pos;
                                inflater.setInput(head.data, pos, remaining);
                            }
                            int inflated = inflater.inflate(tail.data, tail.limit, toRead);
                            int pending = this.pendingBytes;
                            if (pending != 0) {
                                // Skip the bytes the inflater has consumed.
                                int consumed = pending - inflater.getRemaining();
                                this.pendingBytes -= consumed;
                                source.skip(consumed);
                            }
                            if (inflated > 0) {
                                tail.limit += inflated;
                                long size = sink.size;
                                read = inflated;
                                sink.size = size + read;
                            } else {
                                // When nothing was inflated and the tail segment is still empty,
                                // it is removed from the sink and recycled.
                                if (tail.pos == tail.limit) {
                                    sink.head = tail.pop();
                                    SegmentRecycler.recycle(tail);
                                }
                                read = 0L;
                            }
                        } catch (DataFormatException e) {
                            throw new IOException(e);
                        }
                    } else {
                        read = 0L;
                    }
                    if (read > 0L) {
                        return read;
                    }
                    // If no bytes were produced and the inflater is neither finished nor waiting
                    // for a dictionary, it needs more input. A dry source means the compressed
                    // stream was cut short; otherwise the loop runs again to feed it.
                    if (!inflater.finished() && !inflater.needsDictionary()) {
                        if (source.exhausted()) {
                            throw new EOFException("source exhausted prematurely");
                        }
                        continue;
                    }
                    return -1L;
                }
                Counter.throwIllegalState("closed");
                return 0L;
            }
            Counter.throwIllegalArgument(StringFormatter.concat(byteCount, "byteCount < 0: "));
            return 0L;
        } catch (Throwable thrown) {
            // The throwable is rethrown unchanged, so a checked IOException leaves read even
            // though read does not declare it.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final IoTimeout timeout() {
        return this.source.source.timeout();
    }

    @Override
    public final void close() throws IOException {
        // Repeated calls do nothing. end() frees the inflater's native resources before the source
        // is closed.
        if (this.closed) {
            return;
        }

        this.inflater.end();
        this.closed = true;
        this.source.close();
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
