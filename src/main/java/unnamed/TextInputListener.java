package unnamed;

/**
 * Receives the text entered in an input dialog as a changed value; it is the dialog's text
 * callback too.
 */
public interface TextInputListener extends TextInputCallback {
    void onInputChanged(String input);

    @Override
    default void onTextInput(String text) {
        onInputChanged(text);
    }
}
