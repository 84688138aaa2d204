package unnamed;

/**
 * Decodes an ID3 tag found in a stream (a library internal): the tag's bytes are kept as they are.
 */
public class MetadataDecoder {
    public final RendererFactory factory;

    public MetadataDecoder(RendererFactory factory) {
        this.factory = factory;
    }

    public FrameMetadata decode(int size, byte[] tag) {
        return new FrameMetadata(tag);
    }
}
