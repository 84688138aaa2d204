package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

/**
 * The window decoration state of an activity that {@link MultiHandler#onApplyWindowInsets} keeps:
 * the action mode bar, the status bar guard under it and scratch rectangles.
 */
public class ActivityDelegate {
    public Context context;
    public ViewGroup subDecor;
    public View actionModeView;
    public View statusGuard;
    public boolean overlayActionMode;
    public Rect tempInsets;
    public Rect tempLocalInsets;
}
