package unnamed;

/**
 * A built AdMob request (AdRequest) with its parameters.
 */
public final class se {
    public final ns4 params;

    public se(k26 builder) {
        this.params = (ns4) builder.a;
    }
}
