package unnamed;

import android.view.MenuItem;

/**
 * A menu: it can be closed, and a submenu knows its root.
 */
public interface MenuModel {
    MenuModel getRootMenu();

    void close(boolean allMenusAreClosing);
}
