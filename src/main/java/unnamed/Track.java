package unnamed;

/**
 * One input of a mix (BGM or multi-track mix): the file, its length, where it starts in the mix,
 * its channel count and its volume.
 */
public class Track {

    public String path;
    /** Length in seconds. */
    public double duration;
    /** Start in the mix, in seconds. */
    public double delay;
    /** Channels of the file's audio (one delay value is written per channel). */
    public int repeatCount = 2;
    /** Volume factor, 1 for unchanged. */
    public double volume = 1.0;
}
