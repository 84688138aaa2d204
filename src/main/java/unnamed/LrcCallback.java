package unnamed;

/**
 * Holds the lyrics screen a callback reports to.
 */
public final class LrcCallback {
    public final Object activity;

    public LrcCallback(Object activity) {
        this.activity = activity;
    }
}
