/*
 * Static helpers that read a Configuration's LocaleList and set one taken from a
 * LocaleListWrapper's impl.localeList.
 */
package unnamed;

import android.content.res.Configuration;
import android.os.LocaleList;

public abstract class LocaleListHelper {
   public static LocaleList getLocales(Configuration configuration) {
      return configuration.getLocales();
   }

   public static void setLocales(Configuration configuration, LocaleListWrapper locales) {
      configuration.setLocales(locales.impl.localeList);
   }
}
