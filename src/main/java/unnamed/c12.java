package unnamed;

/**
 * A JSON body encoder of the logging transport (a library internal): b holds its configuration
 * (a {@link y51}).
 */
public class c12 {
    public Object b;
}
