package unnamed;

/**
 * The media data of a load (a library internal): a is the track type it carries.
 */
public class ud1 {
    public int a;
}
