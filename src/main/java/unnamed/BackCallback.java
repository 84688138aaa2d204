package unnamed;

import android.view.Window;

/**
 * The part of an activity's compat delegate that menus report to (a library internal): whether
 * it has an action bar, its window, whether it is destroyed, and its panels.
 */
public class BackCallback {
    public boolean hasActionBar;
    public Window window;
    public boolean destroyed;
    public PanelState[] panels;

    /** Tells the window callback that the panel's menu closed. */
    public void callOnPanelClosed(int featureId, PanelState panel, MenuBuilder menu) {
        if (window != null && window.getCallback() != null && !destroyed) {
            window.getCallback().onPanelClosed(featureId, menu);
        }
    }

    /** Closes the panel; a full close also forgets its menu. */
    public void closePanel(PanelState panel, boolean doCallback) {
        panel.isOpen = false;
        if (doCallback) {
            callOnPanelClosed(panel.featureId, panel, panel.menu);
        }
    }
}
