package unnamed;

/**
 * One frame of an ID3 tag: its id (such as "TIT2") and its undecoded body.
 */
public final class TagFrame {
    public final String id;
    public final byte[] data;

    public TagFrame(String id, byte[] data) {
        this.id = id;
        this.data = data;
    }
}
