package unnamed;

/**
 * Hears how an ad load ended.
 */
public interface LoadCallback {
    /** The load failed with an ad error code (3: no fill) and a message. */
    void onLoadFailed(int code, String message);
}
