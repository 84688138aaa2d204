package unnamed;

/**
 * Receives the outcome of an operation: its result (a value, a message or null) and whether it
 * succeeded.
 */
public interface ItemListener {

    void onResult(Object result, boolean success);

    /** The same as {@link #onResult}. */
    default void onResultReceived(Object result, boolean success) {
        onResult(result, success);
    }

    /** The same as {@link #onResult}, for a changed value. */
    default void onChanged(String value, boolean success) {
        onResult(value, success);
    }
}
