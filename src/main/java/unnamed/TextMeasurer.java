package unnamed;

import android.graphics.Paint;

/**
 * Measures how much of a text fits on one reader line.
 */
public final class TextMeasurer {

    /** Width of a reader line in pixels. */
    public static float lineWidth = 1080;

    /**
     * Result[0] is the number of characters that fit, result[1] is 1 when the text does not fit
     * whole (0 otherwise), and result[2 + i] is the width of character i.
     */
    public static float[] measureLine(String text, float textSize, Paint paint) {
        paint.setTextSize(textSize);
        float[] result = new float[text.length() + 2];
        float[] widths = new float[text.length()];
        paint.getTextWidths(text, widths);
        float used = 0;
        int fit = 0;
        for (int i = 0; i < widths.length; i++) {
            if (used + widths[i] > lineWidth && fit > 0) {
                break;
            }
            used += widths[i];
            fit++;
        }
        result[0] = fit;
        result[1] = fit < text.length() ? 1.0F : 0.0F;
        System.arraycopy(widths, 0, result, 2, widths.length);
        return result;
    }
}
