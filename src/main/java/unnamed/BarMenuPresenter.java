package unnamed;

/**
 * Shows a menu in a bar: the menu, the callback told about it and the id of the submenu item last
 * picked.
 */
public class BarMenuPresenter {
    public MenuModel mMenu;
    public MenuCallback mCallback;
    public int mSelectedId;
}
