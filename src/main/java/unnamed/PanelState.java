package unnamed;

/**
 * A window panel (options menu) of an activity (a library internal): its feature id and menu.
 */
public class PanelState {
    public int featureId;
    public MenuBuilder menu;
    public boolean isOpen;
}
