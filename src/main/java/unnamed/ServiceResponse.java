package unnamed;

/**
 * The answer of a tracked service call.
 */
public final class ServiceResponse {
    public final Object value;

    public ServiceResponse(Object value) {
        this.value = value;
    }
}
