package unnamed;

import android.content.Context;
import android.view.View;

/**
 * Computes a signal string for a view (a library internal).
 */
public interface ViewCommand {
    String fetchValueForView(View view, Context context, String extra);
}
