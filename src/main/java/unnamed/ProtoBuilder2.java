/*
 * Builder over a LiteMessage that only passes the message on to DelegateBase.
 */
package unnamed;

public final class ProtoBuilder2 extends DelegateBase {

    public ProtoBuilder2(LiteMessage message) {
        super(message);
    }
}
