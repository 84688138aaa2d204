package unnamed;

import android.graphics.Typeface;

import java.util.HashMap;

/**
 * Process-wide values shared by the library widgets.
 */
public final class AppGlobals {

    /** Typefaces created from assets, keyed by asset path. */
    public static final HashMap<String, Typeface> cache = new HashMap<>();
}
