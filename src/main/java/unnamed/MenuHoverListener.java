package unnamed;

import android.view.MenuItem;

/**
 * Hover events over the items of a cascading popup menu (a library internal).
 */
public interface MenuHoverListener {
    void cancelPending(MenuBuilder menuBuilder, MenuItem menuItem);

    void postRemove(MenuBuilder menuBuilder, MenuItemEntry item);
}
