/*
 * Suspension frame for RequestOwner.request: invokeSuspend stores the resumed value, sets the sign
 * bit of label while keeping its low bits, and re-enters request with this frame.
 */
package unnamed;

public final class OwnerContinuation extends BaseContinuation {
    public Object savedSubject;
    public long savedTime;
    public Object result;
    public int label;
    public final RequestOwner owner;

    public OwnerContinuation(RequestOwner requestOwner, BaseContinuation continuation) {
        super(continuation);
        this.owner = requestOwner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        int i = this.label;
        this.label = Integer.MIN_VALUE | i;
        return RequestOwner.request(this.owner, this);
    }
}
