package unnamed;

import android.icu.text.DecimalFormatSymbols;

import java.util.Locale;

/**
 * Utility to get decimal formatting symbols for decimal formatting.
 */
public abstract class DecimalFormatUtils {

  /**
   * Returns decimal formatting symbols for the specified locale.
   */
  public static DecimalFormatSymbols getDecimalSymbols(Locale locale) {
    // Uses android.icu, which needs API level 24 or higher.
    return DecimalFormatSymbols.getInstance(locale);
  }

}
