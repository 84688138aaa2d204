package unnamed;

/**
 * Result of a file save: code 0 saved, 1 cancelled, 2 failed, with a short reason.
 */
public interface SaveCallback {
    void onResult(int code, String message);

    /** Progress of the save in percent; nothing by default. */
    default void onProgress(int progress) {
    }
}
