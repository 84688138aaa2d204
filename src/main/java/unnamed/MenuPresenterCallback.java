package unnamed;

/**
 * Told when a menu of a window opens a submenu or closes (a library internal).
 */
public interface MenuPresenterCallback {
    boolean onSubMenuSelected(MenuBuilder menuBuilder);

    void onCloseMenu(MenuBuilder menuBuilder, boolean allMenusAreClosing);
}
