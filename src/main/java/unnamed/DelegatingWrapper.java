/*
 * Final subclass of DelegateBase that passes its DelegateTarget straight to the base constructor
 * and adds nothing.
 */
package unnamed;

public final class DelegatingWrapper extends DelegateBase {
    public DelegatingWrapper(DelegateTarget message) {
        super(message);
    }
}
