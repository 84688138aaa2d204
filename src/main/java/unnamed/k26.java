package unnamed;

/**
 * Base of the AdMob request builder; a holds the request parameters ({@link ns4}).
 */
public abstract class k26 {
    public final Object a = new ns4();
}
