package unnamed;

/**
 * One time range of a segment list (beeping ranges): start and end in milliseconds, and the volume
 * the original audio keeps inside the range (0 mutes it).
 */
public class AudioSegment {
    public int startMillis;
    public int endMillis;
    public double volume;
}
