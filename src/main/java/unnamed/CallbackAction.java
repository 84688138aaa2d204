package unnamed;

/**
 * A step of the ad-consent flow: kind tells the steps apart, parent is the step it reports to.
 */
public final class CallbackAction {
    public final int kind;
    public final CallbackAction parent;

    public CallbackAction(int kind) {
        this(null, kind);
    }

    public CallbackAction(CallbackAction parent, int kind) {
        this.parent = parent;
        this.kind = kind;
    }
}
