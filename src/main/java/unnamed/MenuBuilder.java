package unnamed;

/**
 * A menu of a window or popup (a library internal). A submenu knows its root menu; the menu calls
 * themselves are those of the concrete menu.
 */
public abstract class MenuBuilder implements android.view.Menu {
    public MenuBuilder parent;

    public MenuBuilder getRootMenu() {
        return parent == null ? this : parent.getRootMenu();
    }
}
