package unnamed;

/**
 * A group of tracks offered together (a library internal): a is the number of tracks.
 */
public class tg2 {
    public int a;
}
