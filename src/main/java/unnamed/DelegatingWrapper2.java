/*
 * Adds no behavior; it passes its message straight to the DelegateBase constructor.
 */
package unnamed;

public final class DelegatingWrapper2 extends DelegateBase {
    public DelegatingWrapper2(LiteMessage message) {
        super(message);
    }
}
