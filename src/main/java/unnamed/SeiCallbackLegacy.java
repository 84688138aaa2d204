package unnamed;

/**
 * Kind 2: a caption SEI message leaving the queue goes to the owner's parser.
 */
public final class SeiCallbackLegacy {
    public final int kind;
    public final SdkHelper owner;

    public SeiCallbackLegacy(int kind, SdkHelper owner) {
        this.kind = kind;
        this.owner = owner;
    }

    public void onMessage(long timeUs, Object message) {
        owner.parseCaptionSei(timeUs, (ByteReader) message);
    }
}
