package unnamed;

/**
 * Told when an operation or dialog is cancelled.
 */
public interface CancelListener {

    void onCancel();
}
