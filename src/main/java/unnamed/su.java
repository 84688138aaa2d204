package unnamed;

/**
 * The result of a billing request (a library internal): a is its response code. h is "service
 * disconnected".
 */
public class su {
    public static final su h = new su(-1);

    public final int a;

    public su(int a) {
        this.a = a;
    }
}
