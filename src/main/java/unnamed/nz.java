package unnamed;

/**
 * The logging transport's HTTP backend (a library internal): a the body encoder, g the read
 * timeout in milliseconds.
 */
public class nz {
    public c12 a;
    public int g;
}
