package unnamed;

/** A value paired with a source in a set (a library internal); h is the default. */
public class s64 {
    public static final s64 h = new s64();
}
