/*
 * Passes the given OptionsBridge straight to DelegateBase and adds nothing of its own.
 */
package unnamed;

public final class WrappingTransform extends DelegateBase {
    public WrappingTransform(final OptionsBridge bridge) {
        super(bridge);
    }
}
