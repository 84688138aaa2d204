package unnamed;

/**
 * Details of a response handed to a service callback.
 */
public final class ResponseInfo {
}
