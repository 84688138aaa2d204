package unnamed;

/**
 * Describes the request a response belongs to.
 */
public final class ResponseHeaders {
}
