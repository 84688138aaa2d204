package unnamed;

/**
 * One grid cell of MainMenuAdapter: action code, icon, title, background and the VIP flag.
 */
public final class MenuEntry {
    public final int action;
    public final int iconRes;
    public final int titleRes;
    public final int backgroundRes;
    public final boolean needVip;

    public MenuEntry(int action, int iconRes, int titleRes, int backgroundRes, boolean needVip) {
        this.action = action;
        this.iconRes = iconRes;
        this.titleRes = titleRes;
        this.backgroundRes = backgroundRes;
        this.needVip = needVip;
    }
}
