package unnamed;

/** The retries of one request: how many were made and the current timeout. */
public class RetryState {
    public int retryCount;
    public int timeoutMs = 2500;
}
