package unnamed;

/**
 * The future of one connected request.
 */
public final class RequestFutureHolder extends FutureHolder {
}
