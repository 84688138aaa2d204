package unnamed;

/**
 * Builder of a track format: n is the container MIME type, o the sample MIME type.
 */
public final class rr0 {
    public String n;
    public String o;
}
