package unnamed;

/**
 * The service a client callback belongs to.
 */
public interface ServiceHost {
}
