/*
 * Adds nothing to DelegateBase; its constructor only passes the message through to super.
 */
package unnamed;

public final class ProtoBuilder extends DelegateBase {
    public ProtoBuilder(u26 message) {
        super(message);
    }
}
