/*
 * A ProtoRequest subclass that adds nothing and only forwards the request holder.
 */
package unnamed;

public final class WrappedRequest
        extends ProtoRequest {
    public WrappedRequest(RequestHolder requestHolder) {
        super(requestHolder);
    }
}
