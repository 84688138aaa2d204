package unnamed;

/**
 * Supplies an instance when asked.
 */
public interface InstanceProvider {
    Object get();
}
