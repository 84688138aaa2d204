package unnamed;

/**
 * Outcome of a background task: success, or failure with a code.
 */
public interface TaskCallback {
    void onSuccess();

    void onFailure(int code);
}
