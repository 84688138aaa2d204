package unnamed;

/**
 * One entry of the home screen grid: menu code, icon, label, background selector and whether the
 * feature needs VIP.
 */
public final class MenuItemData {
    public final int code;
    public final int iconRes;
    public final int titleRes;
    public final int backgroundRes;
    public final boolean needVip;

    public MenuItemData(int code, int iconRes, int titleRes, int backgroundRes, boolean needVip) {
        this.code = code;
        this.iconRes = iconRes;
        this.titleRes = titleRes;
        this.backgroundRes = backgroundRes;
        this.needVip = needVip;
    }
}
