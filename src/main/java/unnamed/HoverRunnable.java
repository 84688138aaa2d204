package unnamed;

/**
 * A delayed hover over a cascading menu item (a library internal): it closes the menu opened
 * after the hovered one, so only the hovered item's submenu stays open.
 */
public final class HoverRunnable implements Runnable {
    public final KindedWrapper owner;
    public final CascadingMenuInfo next;
    public final MenuItemEntry item;
    public final MenuBuilder menu;

    public HoverRunnable(KindedWrapper owner, CascadingMenuInfo next, MenuItemEntry item, MenuBuilder menu) {
        this.owner = owner;
        this.next = next;
        this.item = item;
        this.menu = menu;
    }

    @Override
    public final void run() {
        if (next != null) {
            next.menu.close();
            ((CascadingMenu) owner.value).menus.remove(next);
        }
    }
}
