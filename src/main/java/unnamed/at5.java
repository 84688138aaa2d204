package unnamed;

/**
 * An upload request of the logging transport (a library internal): a the URL, b the body, c the
 * API key or null.
 */
public class at5 {
    public Object a;
    public Object b;
    public Object c;
}
