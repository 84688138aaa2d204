package unnamed;

/**
 * One open menu of a cascading popup (a library internal).
 */
public class CascadingMenuInfo {
    public MenuBuilder menu;
}
