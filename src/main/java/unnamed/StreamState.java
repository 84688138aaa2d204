/*
 * Mutable read state for an input source: a 64-byte parse buffer, a clock, a byte counter, and
 * end, closed and finished flags that start at zero or false.
 */
package unnamed;

public final class StreamState {
    public final ParsableBuffer buffer;
    public final TimeSource clock;
    public final InputSource source;
    public long bytesRead;
    public boolean eof;
    public boolean closed;
    public boolean finished;

    public StreamState(InputSource source, TimeSource clock) {
        this.source = source;
        this.clock = clock;
        this.buffer = new ParsableBuffer(new byte[64], 64);
    }
}
