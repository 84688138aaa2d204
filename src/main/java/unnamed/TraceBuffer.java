package unnamed;

/**
 * Settings of a trace buffer: how many characters a flush handles at most.
 */
public final class TraceBuffer {
    public int rowCount;
}
