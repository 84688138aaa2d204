package unnamed;

/**
 * Gets a value typed into an input dialog; the dialog's onTextInput is passed on as
 * onValueEntered.
 */
public interface ValueInputListener extends TextInputCallback {
    void onValueEntered(String value);

    @Override
    default void onTextInput(String text) {
        onValueEntered(text);
    }
}
