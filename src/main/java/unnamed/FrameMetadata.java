package unnamed;

/**
 * The metadata (ID3 tag) found before the first frame of a stream (a library internal).
 */
public class FrameMetadata {
    public final byte[] tag;

    public FrameMetadata(byte[] tag) {
        this.tag = tag;
    }

    /** The frames decoded from the tag, when it was decoded rather than kept as bytes. */
    public java.util.List<?> frames;

    public FrameMetadata(java.util.List<?> frames) {
        this.tag = null;
        this.frames = frames;
    }
}
