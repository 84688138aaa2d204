package unnamed;

/**
 * A media format as the player's selection code reads it.
 */
public class Format {
    public String id;
    public String sampleMimeType;
    public int bitrate = -1;
    public DrmInitData drmInitData;
}
