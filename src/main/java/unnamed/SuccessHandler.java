package unnamed;

/**
 * Gets the result of a request that succeeded.
 */
public interface SuccessHandler {
    void apply(Object result);
}
