package unnamed;

/**
 * Bytes read from a media sample.
 */
public class ParsableBytes {
    public byte[] data = new byte[0];
    public int position;
    public int limit;
}
