package unnamed;

/**
 * Time arithmetic.
 */
public final class TimeMath {

    /** a * b + c + d, e.g. minutes * 60 + hour seconds + seconds. */
    public static int mulAdd(int a, int b, int c, int d) {
        return a * b + c + d;
    }
}
