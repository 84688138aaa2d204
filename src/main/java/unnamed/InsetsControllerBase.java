package unnamed;

import android.view.View;

/**
 * Controls the system bars of a window below API 30, through its view.
 */
public class InsetsControllerBase {
    public final int kind;
    public View view;

    public InsetsControllerBase(int kind, View view) {
        this.kind = kind;
        this.view = view;
    }
}
