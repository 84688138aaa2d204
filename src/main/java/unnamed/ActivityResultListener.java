package unnamed;

/**
 * Receives the result of a launched activity or intent sender (an ActivityResultData).
 */
public interface ActivityResultListener {
    void onResult(Object result);
}
