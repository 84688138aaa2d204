package unnamed;

/**
 * An item of a cascading popup menu (a library internal; only passed along).
 */
public class MenuItemEntry {
}
