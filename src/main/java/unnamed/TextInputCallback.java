package unnamed;

/**
 * Gets the text entered in an input dialog, or the cancel.
 */
public interface TextInputCallback {
    void onTextInput(String text);

    default void onCancel() {
    }
}
