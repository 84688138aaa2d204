package unnamed;

import android.content.Context;

/**
 * AdMob banner size (AdSize in the AdMob SDK, which is not part of this build). Width and height
 * are in dp; d marks a size that fills the available width.
 */
public final class ue {
    public static final ue i = new ue(320, 50);
    public static final ue j = new ue(468, 60);
    public static final ue k = new ue(320, 100);
    public static final ue l = new ue(728, 90);
    public static final ue m = new ue(300, 250);
    public static final ue n = new ue(160, 600);
    public static final ue o = new ue(-1, -2);
    public static final ue q = new ue(320, 50);

    public final int width;
    public final int height;
    public boolean d = false;

    public ue(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** Height in pixels for the context's density (smart sizes count as 50 dp). */
    public int a(Context context) {
        int dp = height > 0 ? height : 50;
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
