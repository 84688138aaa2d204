package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Track of the range bar: a rounded bar in backgroundColor with the part between rangeStart and
 * rangeEnd (fractions 0..1 of its width) in rangeColor.
 */
public final class RangeBarTrack extends View {

    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int rangeColor;
    public int backgroundColor;
    public double rangeStart = 0.0;
    public double rangeEnd = 1.0;
    /** Corner radius in pixels. */
    public double radius = 0.0;
    private final RectF rect = new RectF();

    public RangeBarTrack(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        float r = (float) radius;
        paint.setColor(backgroundColor);
        rect.set(0, 0, width, height);
        canvas.drawRoundRect(rect, r, r, paint);
        paint.setColor(rangeColor);
        rect.set((float) (rangeStart * width), 0, (float) (rangeEnd * width), height);
        canvas.drawRoundRect(rect, r, r, paint);
    }
}
