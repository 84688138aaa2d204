package unnamed;

import android.graphics.Insets;
import android.graphics.Rect;
import android.view.View;
import android.view.WindowInsets;

import androidx.annotation.RequiresApi;

/**
 * View calls that are public from API 29.
 */
@RequiresApi(29)
public final class ViewApi29 {
    private ViewApi29() {
    }

    /**
     * Lets view fit the system window insets in inoutInsets: inoutInsets is left with the insets
     * it did not consume, outLocalInsets gets the ones it did.
     */
    public static void computeFit(View view, Rect inoutInsets, Rect outLocalInsets) {
        WindowInsets insets = new WindowInsets.Builder().setSystemWindowInsets(Insets.of(inoutInsets)).build();
        Insets left = view.computeSystemWindowInsets(insets, outLocalInsets).getSystemWindowInsets();
        inoutInsets.set(left.left, left.top, left.right, left.bottom);
    }
}
