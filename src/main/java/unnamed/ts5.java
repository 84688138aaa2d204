package unnamed;

/** A primitive constructor (a library internal): a and b are its two types. */
public class ts5 {
    public Object a;
    public Object b;
}
