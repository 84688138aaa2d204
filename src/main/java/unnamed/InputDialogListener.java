package unnamed;

/**
 * Receives the text entered in an input dialog, or that the dialog was cancelled; it is the
 * dialog's text callback too.
 */
public interface InputDialogListener extends TextInputCallback {
    void onFilePicked(String input);

    @Override
    void onCancel();

    @Override
    default void onTextInput(String text) {
        onFilePicked(text);
    }
}
