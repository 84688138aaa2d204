/*
 * Holds the constant VALUE, zero; loading the class also requests its class loader.
 */
package unnamed;

public abstract class Constants {
    public static final int VALUE;

    static {
        VALUE = 0;
        Constants.class.getClassLoader();
    }
}
