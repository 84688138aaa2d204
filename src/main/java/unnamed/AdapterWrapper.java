package unnamed;

/**
 * A mediation adapter and whether it is enabled.
 */
public final class AdapterWrapper {
    /** The adapter itself. */
    public interface Delegate {
        void initialize(ContextHandle context);
    }

    public final Delegate delegate;
    public boolean enabled;

    public AdapterWrapper(Delegate delegate) {
        this.delegate = delegate;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
