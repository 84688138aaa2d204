package unnamed;

/**
 * Where a searched timestamp lies (a library internal): -1 before the range, 0 inside it, -2 after
 * it, with the timestamp and byte position found. d is "no result".
 */
public class xu {
    public static final xu d = new xu(-3, -9223372036854775807L, -1L);

    public final int type;
    public final long timestamp;
    public final long position;

    public xu(int type, long timestamp, long position) {
        this.type = type;
        this.timestamp = timestamp;
        this.position = position;
    }
}
