/*
 * Builds a BlendModeColorFilter from a color int; obj must be a BlendMode, or the cast throws
 * ClassCastException.
 */
package unnamed;

import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.ColorFilter;

public abstract class ColorFilters {
    public static ColorFilter createBlendModeFilter(int i, Object obj) {
        return new BlendModeColorFilter(i, (BlendMode) obj);
    }
}
