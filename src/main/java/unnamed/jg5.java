package unnamed;

/** A load request (a library internal): a is its payload. */
public class jg5 {
    public Object a;
}
