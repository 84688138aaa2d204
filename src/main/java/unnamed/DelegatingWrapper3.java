/*
 * Final subclass of DelegateBase that passes its DelegateTarget straight to the base constructor.
 */
package unnamed;

public final class DelegatingWrapper3 extends DelegateBase {
    public DelegatingWrapper3(DelegateTarget instance) {
        super(instance);
    }
}
