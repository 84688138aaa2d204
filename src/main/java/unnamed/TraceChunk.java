package unnamed;

/**
 * A chunk of buffered log text.
 */
public final class TraceChunk {
    public final StringBuilder text = new StringBuilder();
}
