/*
 * Draws the ImageView's content clipped to a rounded rectangle or a circle, then strokes a
 * two-tone border along the clip outline. init fills the radius, border widths and colors from dp
 * defaults and optional styled attributes. draw reads those fields on every frame, and the setters
 * change them and post a redraw. The border is two strokes on the same outline with one shared
 * Paint: a wide stroke in borderBorderColor first, then a narrower one in borderColor on top, so
 * the first shows as a thin rim on both sides of the second.
 */
package com.garrolix.libs.android.common.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.ImageView;

import unnamed.RangeBarStyleable;

public class RoundImageView extends ImageView
{
    public float radius = 0;
    public float borderSize = 0;
    public int borderColor = 0;
    /**
     * Width of the rim left visible on each side of the borderSize stroke.
     */
    public float borderBorderSize = 0;
    public int borderBorderColor = 0;
    /**
     * 0 selects the rounded rectangle; every other value selects the circle.
     */
    public int roundType = 0;

    /**
     * Shared by both strokes; draw sets its color and width before each one.
     */
    public Paint paint = null;

    public RoundImageView(Context context)
    {
        super(context);

        this.init(context, null, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        this.init(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);

        this.init(context, attrs, defStyleAttr);
    }

    /**
     * Defaults are a 10dp radius, a 2dp white border and a 0.5dp gray rim, converted to pixels
     * with the display density. Styled attributes then override them by index into
     * RangeBarStyleable.RoundImageView. With null attrs the defaults stand and roundType stays 0.
     */
    public final void init(Context context, AttributeSet attrs, int defStyleAttr)
    {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);

        DisplayMetrics dm = this.getResources().getDisplayMetrics();

        this.radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, dm);
        this.borderSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, dm);
        this.borderColor = Color.WHITE;
        this.borderBorderSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.5f, dm);
        this.borderBorderColor = Color.GRAY;

        if (attrs == null)
        {
            return;
        }

        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, RangeBarStyleable.RoundImageView, defStyleAttr, 0);

        this.radius = a.getDimension(4, radius);
        this.borderSize = a.getDimension(3, borderSize);
        this.borderBorderSize = a.getDimension(1, borderBorderSize);
        this.borderColor = a.getColor(2, borderColor);
        this.borderBorderColor = a.getColor(0, borderBorderColor);
        this.roundType = a.getInt(5, roundType);

        // recycle returns the TypedArray to its pool, so no read may follow it.
        a.recycle();
    }

    /**
     * Overrides draw rather than onDraw so the clip also covers the background drawn by View.draw.
     * The canvas is restored before the strokes so the border is not clipped.
     */
    @Override
    public final void draw(Canvas canvas)
    {
        final int width = getWidth();
        final int height = getHeight();
        final int paddingLeft = getPaddingLeft();
        final int paddingRight = getPaddingRight();
        final int paddingTop = getPaddingTop();
        final int paddingBottom = getPaddingBottom();

        Path path = new Path();

        // The outline is inset from each padding edge by borderBorderSize + borderSize/2, half the
        // wide stroke's width, so that stroke's outer edge lands on the padding edge. Example at
        // density 2: rim 1px and border 4px give an inset of 3px. The 6px stroke then covers
        // 0..6px and the 4px stroke covers 1..5px, leaving 1px of rim on each side.
        if(this.roundType == 0) {
            // 圆角

            // 外圆角矩形
            RectF borderBoxRect = new RectF(
                    paddingLeft + this.borderBorderSize + (borderSize / 2),
                    paddingTop + this.borderBorderSize + (borderSize / 2),
                    width - paddingRight - this.borderBorderSize - (borderSize / 2),
                    height - paddingBottom - this.borderBorderSize - (borderSize / 2)
            );

            // 内圆角矩形
            path.addRoundRect(borderBoxRect, this.radius, this.radius, Path.Direction.CW);

            // The image is clipped to the stroke centerline, so the inner half of the border
            // paints over the image's edge.
            canvas.save();
            canvas.clipPath(path);

            super.draw(canvas);

            canvas.restore();

            paint.setColor(this.borderBorderColor);
            // Wider than the inner stroke by borderBorderSize on each side.
            paint.setStrokeWidth(this.borderBorderSize * 2 + this.borderSize);

            // 绘制内边框-边框
            canvas.drawRoundRect(new RectF(
                            paddingLeft + this.borderBorderSize + (borderSize / 2),
                            paddingTop + this.borderBorderSize + (borderSize / 2),
                            width - paddingRight - this.borderBorderSize - (borderSize / 2),
                            height - paddingBottom - this.borderBorderSize - (borderSize / 2)),
                    this.radius,
                    this.radius,
                    paint
            );

            paint.setColor(this.borderColor);
            paint.setStrokeWidth(this.borderSize);

            // 绘制内边框
            canvas.drawRoundRect(new RectF(
                            paddingLeft + this.borderBorderSize + (borderSize / 2),
                            paddingTop + this.borderBorderSize + (borderSize / 2),
                            width - paddingRight - this.borderBorderSize - (borderSize / 2),
                            height - paddingBottom - this.borderBorderSize - (borderSize / 2)),
                    this.radius,
                    this.radius,
                    paint);
        } else {
            // 圆形
            float maxR = ((width - paddingLeft - paddingRight) - this.borderBorderSize * 2 - this.borderSize) / 2;
            // maxR starts as half the content width minus the border, vR as the same for height,
            // and the smaller wins so the circle fits both. Example: a 200x100 view, no padding,
            // rim 1 and border 4 give maxR 97 and vR 47, so the radius is 47.
            float vR = ((height - paddingBottom - paddingTop) - this.borderBorderSize * 2 - this.borderSize) / 2;
            if(maxR > vR) {
                maxR = vR;
            }
            // The center is offset from the left and top padding edges by inset plus radius, so on
            // a non-square view the circle sits against that edge rather than in the middle of the
            // longer side. With the example above the center is (50, 50).
            float centerX = paddingLeft + this.borderBorderSize + (this.borderSize / 2) + maxR;
            float centerY = paddingTop + this.borderBorderSize + (this.borderSize / 2) + maxR;

            // 内圆形
            path.addCircle(centerX, centerY, maxR, Path.Direction.CW);

            canvas.save();
            canvas.clipPath(path);

            super.draw(canvas);

            canvas.restore();

            paint.setColor(this.borderBorderColor);
            paint.setStrokeWidth(this.borderBorderSize * 2 + this.borderSize);

            // 绘制内边框-边框
            canvas.drawCircle(centerX, centerY, maxR, paint);

            paint.setColor(this.borderColor);
            paint.setStrokeWidth(this.borderSize);

            // 绘制内边框
            canvas.drawCircle(centerX, centerY, maxR, paint);
        }
    }

    /**
     * Each setter only stores the value and calls postInvalidate, which works from any thread. No
     * layout is requested, since measuring does not use these fields.
     */
    public void setRoundBorderBorderColor(int color)
    {
        this.borderBorderColor = color;
        this.postInvalidate();
    }

    public void setRoundBorderBorderSize(float size)
    {
        this.borderBorderSize = size;
        this.postInvalidate();
    }

    public void setRoundBorderColor(int color)
    {
        this.borderColor = color;
        this.postInvalidate();
    }

    public void setRoundBorderSize(float size)
    {
        this.borderSize = size;
        this.postInvalidate();
    }

    public void setRoundRadius(float radius)
    {
        this.radius = radius;
        this.postInvalidate();
    }

    public void setRoundType(int type)
    {
        this.roundType = type;
        this.postInvalidate();
    }
}
