/*
 * A static helper that calls rebase on the given Resources.Theme.
 */
package unnamed;

import android.content.res.Resources;

public abstract class ThemeUtils {
    public static void rebase(Resources.Theme theme) {
        theme.rebase();
    }
}
