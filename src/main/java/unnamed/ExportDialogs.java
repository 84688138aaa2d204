/*
 * Builds one text input dialog for all three entry points, which differ only in name and all pass
 * the same single-line plain text mode. The callback gets exactly one answer per shown dialog:
 * onTextInput when OK is pressed, or onCancel when the dialog closes any other way. Nothing is
 * shown, and the callback hears nothing, when the activity is null or finishing.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.InputType;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.fuyou.aextrator.R;

/**
 * Text input dialogs: a title, a field filled with the current text, OK and Cancel. OK hands the
 * entered text to the callback; Cancel (or closing the dialog) tells it so.
 */
public final class ExportDialogs {

    /** Input mode of the name field: plain single-line text. */
    public static final int DEFAULT_MODE = InputType.TYPE_CLASS_TEXT;

    private ExportDialogs() {
    }

    public static void showInputDialog(Activity activity, String title, String text, TextInputCallback callback) {
        show(activity, title, text, DEFAULT_MODE, callback);
    }

    public static void showRenameDialog(Activity activity, String title, String text, TextInputCallback callback) {
        show(activity, title, text, DEFAULT_MODE, callback);
    }

    public static void showExportDialog(Activity activity, String title, String text, TextInputCallback callback) {
        show(activity, title, text, DEFAULT_MODE, callback);
    }

    private static void show(Activity activity, String title, String text, int inputType, final TextInputCallback callback) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        final EditText input = new EditText(activity);
        input.setInputType(inputType);
        input.setSingleLine(true);
        input.setText(text == null ? "" : text);
        // Puts the cursor after the existing text so typing appends to it.
        input.setSelection(input.getText().length());
        FrameLayout frame = new FrameLayout(activity);
        // 20 dp are converted to pixels: at density 2.0 the sides get 40 px and the top 20 px.
        int pad = Math.round(20 * activity.getResources().getDisplayMetrics().density);
        frame.setPadding(pad, pad / 2, pad, 0);
        frame.addView(input);

        // A one-element array serves as a flag the listeners can change; OK sets it, so the
        // dismissal that follows does not also report a cancel.
        final boolean[] answered = {false};
        new AlertDialogBuilder(activity)
                .setTitle(title)
                .setView(frame)
                .setPositiveButton(R.string.qd, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        answered[0] = true;
                        callback.onTextInput(input.getText().toString());
                    }
                })
                .setNegativeButton(R.string.qx, null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (!answered[0]) {
                            callback.onCancel();
                        }
                    }
                })
                .show();
    }
}
