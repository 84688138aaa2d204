package unnamed;

/**
 * An analytics listener's state (a library internal): the last playback error, the dropped and
 * rendered frame totals and the last track type loaded.
 */
public class de1 {
    public en0 o;
    public int y;
    public int z;
    public int w;
}
