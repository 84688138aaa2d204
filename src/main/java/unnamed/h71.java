package unnamed;

/**
 * Lifecycle events an ad view follows (Lifecycle.Event in the AdMob SDK's shaded lifecycle).
 */
public enum h71 {
    ON_CREATE, ON_START, ON_RESUME, ON_PAUSE, ON_STOP, ON_DESTROY, ON_ANY
}
