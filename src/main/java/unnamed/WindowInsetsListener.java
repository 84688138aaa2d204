/*
 * Callback that receives a view and its current insets and returns an InsetsCompat as its result.
 */
package unnamed;

import android.view.View;

public interface WindowInsetsListener {
    InsetsCompat onApplyWindowInsets(View view, InsetsCompat insets);
}
