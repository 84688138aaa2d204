package unnamed;

/**
 * Kind 3: a caption SEI message leaving the queue goes to the owner's parser.
 */
public final class SeiCallback {
    public final int kind;
    public final SdkHelper owner;

    public SeiCallback(int kind, SdkHelper owner) {
        this.kind = kind;
        this.owner = owner;
    }

    public void onMessage(long timeUs, Object message) {
        owner.parseCaptionSeiAlt(timeUs, (gx4) message);
    }
}
