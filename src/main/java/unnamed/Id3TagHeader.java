package unnamed;

/**
 * The header of an ID3 tag: version, whether the whole frame area is unsynchronised, and the size
 * of the frame area.
 */
public final class Id3TagHeader {
    public final int majorVersion;
    public final boolean unsynchronized;
    public final int framesSize;

    public Id3TagHeader(int majorVersion, boolean unsynchronized, int framesSize) {
        this.majorVersion = majorVersion;
        this.unsynchronized = unsynchronized;
        this.framesSize = framesSize;
    }
}
