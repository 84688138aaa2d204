package unnamed;

/**
 * Creates an instance of a fixed type.
 */
public interface InstanceFactory {
    Object createInstance();
}
