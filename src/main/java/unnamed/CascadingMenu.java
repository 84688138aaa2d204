package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * A popup showing menus and their submenus side by side (a library internal): the open menus
 * (CascadingMenuInfo, outermost first) and the handler that delays submenu changes.
 */
public class CascadingMenu {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final List menus = new ArrayList();
}
