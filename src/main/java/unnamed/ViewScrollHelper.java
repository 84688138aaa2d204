package unnamed;

import android.widget.GridView;

import androidx.core.view.ViewCompat;

/**
 * Lets the home grid scroll inside the collapsing app bar.
 */
public final class ViewScrollHelper {
    public static void setNestedScrollingEnabled(GridView view, boolean enabled) {
        ViewCompat.setNestedScrollingEnabled(view, enabled);
    }
}
