package unnamed;

/**
 * AdMob request builder (AdRequest.Builder); kind is the request kind the caller asks for.
 */
public final class re extends k26 {
    public final int kind;

    public re(int kind) {
        this.kind = kind;
    }
}
