package unnamed;

import android.graphics.Paint;

/**
 * Page geometry and text style of the reader: sizes in pixels, the paint text is measured with,
 * and the height of one text line.
 */
public class LayoutConfig {

    public int maxLines = 20;
    public int viewHeight;
    public int topPadding;
    public float lineSpacing;
    public int paragraphSpacing;
    public float textSize = 40;
    public int lineHeight;
    public Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
}
