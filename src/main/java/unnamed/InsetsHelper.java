/*
 * Builds a platform Insets value from four edge sizes through Insets.of.
 */
package unnamed;

import android.graphics.Insets;

public abstract class InsetsHelper {
  public static Insets of(int left, int top, int right, int bottom) {
    return Insets.of(left, top, right, bottom);
  }
}
