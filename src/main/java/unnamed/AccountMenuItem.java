package unnamed;

/**
 * An entry of the account centre menu: what it opens (its type, also read as id), its icon-font
 * glyph (a string resource) and its label.
 */
public class AccountMenuItem implements ListItem2 {

    /** Row type of a menu entry in the menu list. */
    public static final int VIEW_TYPE = 1;

    public final int type;
    public final int id;
    /** String resource holding the icon-font glyph. */
    public final int iconText;
    public final String name;

    public AccountMenuItem(int type, int iconText, String name) {
        this.type = type;
        this.id = type;
        this.iconText = iconText;
        this.name = name;
    }

    @Override
    public int getType() {
        return VIEW_TYPE;
    }
}
