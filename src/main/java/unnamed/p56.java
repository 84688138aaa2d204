/*
 * Subclass of s26 whose constructor only forwards its u26 argument.
 */
package unnamed;

public final class p56 extends s26 {
    public p56(u26 u) {
        super(u);
    }
}
