package unnamed;

/**
 * Which part of the decoded values to hand out; DEFAULT hands out all of them.
 */
public final class DecodeOptions {
    public static final DecodeOptions DEFAULT = new DecodeOptions(-9223372036854775807L, false);

    public final long startTimeUs;
    public final boolean outputAllCues;

    public DecodeOptions(long startTimeUs, boolean outputAllCues) {
        this.startTimeUs = startTimeUs;
        this.outputAllCues = outputAllCues;
    }
}
