package unnamed;

/** Performs an HTTP request with retries (a library internal). */
public interface NetworkClient {
    NetworkResult performRequest(NetworkRequest request);
}
