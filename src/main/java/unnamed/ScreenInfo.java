package unnamed;

import java.util.List;

/**
 * The screen: size in dp, density and display cutouts.
 */
public final class ScreenInfo {
    public final int kind;
    public List cutoutRects;
    public int widthDp;
    public int heightDp;
    public double density;

    public ScreenInfo(int kind, boolean unused) {
        this.kind = kind;
    }
}
