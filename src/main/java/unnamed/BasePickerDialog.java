package unnamed;

import android.app.Dialog;
import android.content.Context;

/**
 * A bottom picker dialog; subclasses hear when it goes away.
 */
public abstract class BasePickerDialog extends Dialog {
    public BasePickerDialog(Context context) {
        super(context);
    }

    /** Called after the dialog is dismissed. */
    public abstract void onDismissed();

    @Override
    public void dismiss() {
        super.dismiss();
        onDismissed();
    }
}
