/*
 * Static helpers around two platform calls: getting the system hand pointer icon and comparing a
 * LocaleList with any object.
 */
package com.garrolix.media.sdl;

import android.content.Context;
import android.os.LocaleList;
import android.view.PointerIcon;

public final class PlatformCompat {
  /**
   * Returns the system hand pointer icon.
   *
   * @see android.view.PointerIcon#getSystemIcon(Context, int)
   */
  public static PointerIcon getSystemPointerIcon(final Context context) {
    return PointerIcon.getSystemIcon(context, PointerIcon.TYPE_HAND);
  }

  public static boolean localeListEquals(final Object obj, final LocaleList other) {
    // This calls equals on other, so other must be non-null while obj may be null.
    return other.equals(obj);
  }
}
