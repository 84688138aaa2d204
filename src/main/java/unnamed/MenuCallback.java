package unnamed;

/**
 * Hears a menu closing and its items being picked.
 */
public interface MenuCallback {
    void onCloseMenu(MenuModel menu, boolean allMenusAreClosing);

    boolean onMenuItemSelected(MenuModel menu);
}
