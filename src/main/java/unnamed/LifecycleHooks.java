package unnamed;

/**
 * Constructs a new object.
 */
public interface LifecycleHooks {
    Object construct();
}
