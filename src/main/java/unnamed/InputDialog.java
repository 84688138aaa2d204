package unnamed;

import android.app.Activity;
import android.text.InputType;

/**
 * A one-line text input dialog; the entered text goes to the callback.
 */
public final class InputDialog {
    /** Input type of the text field: plain text. */
    public static final int DEFAULT_STYLE = InputType.TYPE_CLASS_TEXT;

    private InputDialog() {
    }

    public static void show(Activity activity, String title, String text, TextInputCallback callback) {
        ExportDialogs.showInputDialog(activity, title, text, callback);
    }
}
