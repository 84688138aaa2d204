package unnamed;

import android.view.View;

/**
 * Binds to a view.
 */
public interface ViewBinder {
    void bind(View view);
}
