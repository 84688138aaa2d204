package unnamed;

/**
 * One raw entry read from a stream: its kind and bytes.
 */
public final class RawEntry {
    public final int kind;
    public final byte[] data;

    public RawEntry(int kind, byte[] data) {
        this.kind = kind;
        this.data = data;
    }
}
