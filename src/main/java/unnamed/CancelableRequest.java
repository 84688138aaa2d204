package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

/**
 * Font preview dialog of the material library: shows a sample in the default font and in the
 * material's font.
 */
public final class CancelableRequest extends Dialog {
    public View contentView;
    public TextView newFontView;
    public TextView titleView;
    public View closeView;

    public CancelableRequest(Context context) {
        super(context);
    }
}
