/*
 * Continuation frame for a suspendable read. resumeStep records the resumed value and flags the
 * label. It then re-enters owner.read with this same frame, so the read continues from the state
 * saved in these fields.
 */
package unnamed;

import java.io.FileInputStream;

public final class ResumableContinuation extends SuspendContinuation {

    public final ResumableOwner owner;

    public Object result;

    public int label;

    public FileInputStream inputStream;

    public ResumableOwner savedOwner;

    public ResumableContinuation(ResumableOwner owner, SuspendContinuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object resumeStep(Object result) {
        this.result = result;
        // high bit marks the state machine as resumed
        this.label |= Integer.MIN_VALUE;
        return this.owner.read(this);
    }
}
