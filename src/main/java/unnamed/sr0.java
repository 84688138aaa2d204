package unnamed;

/**
 * A media format: its container and sample MIME types.
 */
public final class sr0 {
    public final String containerMimeType;
    public final String sampleMimeType;

    public sr0(rr0 builder) {
        this.containerMimeType = builder.n;
        this.sampleMimeType = builder.o;
    }
}
