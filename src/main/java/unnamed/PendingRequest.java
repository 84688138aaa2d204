package unnamed;

/**
 * A request waiting for the connection; execute runs it and completes the holder's future.
 */
public interface PendingRequest {
    Object execute(RequestParams params, FutureHolder holder) throws Exception;
}
