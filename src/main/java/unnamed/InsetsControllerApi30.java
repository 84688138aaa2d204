package unnamed;

import android.view.View;
import android.view.WindowInsetsController;

/**
 * Controls the system bars through the platform WindowInsetsController (API 30).
 */
public final class InsetsControllerApi30 extends InsetsControllerBase {
    public WindowInsetsController insetsController;

    public InsetsControllerApi30(int kind, View view) {
        super(kind, view);
    }
}
