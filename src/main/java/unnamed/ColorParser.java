/*
 * Converts a CSS-style color expression to a packed ARGB int. It handles hex forms, rgb()/rgba()
 * and color names, after first removing spaces and lowercasing the text.
 */
package unnamed;

import android.graphics.Color;

import java.util.Locale;

/**
 * CSS colors: #rgb, #rrggbb, #rrggbbaa, rgb(), rgba() and color names.
 */
public final class ColorParser {
    private ColorParser() {
    }

    public static int parseCssColor(String expression, boolean alphaLast) {
        String value = expression.replace(" ", "").toLowerCase(Locale.US);
        if (value.startsWith("#")) {
            String hex = value.substring(1);
            if (hex.length() == 3) {
                // Doubles each digit, so #f0a becomes ff00aa.
                hex = "" + hex.charAt(0) + hex.charAt(0) + hex.charAt(1) + hex.charAt(1) + hex.charAt(2) + hex.charAt(2);
            }
            long color = Long.parseLong(hex, 16);
            if (hex.length() == 6) {
                // Six digits get full opacity, e.g. ff00aa becomes 0xFFFF00AA.
                return (int) (0xFF000000L | color);
            }
            if (hex.length() == 8) {
                // #rrggbbaa moves its alpha to the front.
                return (int) ((color & 0xFF) << 24 | color >>> 8);
            }
            // Any other digit count, such as 4 or 5, is rejected.
            throw new IllegalArgumentException(expression);
        }
        if (value.startsWith("rgb")) {
            String inner = value.substring(value.indexOf('(') + 1, value.lastIndexOf(')'));
            String[] parts = inner.split(",");
            int alpha = 255;
            if (parts.length == 4) {
                float a = Float.parseFloat(parts[3]);
                // With alphaLast the fourth value is a 0–1 fraction, so 0.5 gives 127; otherwise
                // it is read as 0–255 and truncated.
                alpha = alphaLast ? (int) (a * 255) : (int) a;
            }
            return Color.argb(alpha, Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
        }
        // Names and any other text go to Color.parseColor, which throws on unknown input.
        return Color.parseColor(value);
    }
}
