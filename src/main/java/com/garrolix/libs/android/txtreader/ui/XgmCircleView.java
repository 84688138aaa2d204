/*
 * Draws a filled circle centered in the view: a white disc with a cover-colored disc 3 pixels
 * smaller on top, which leaves a white ring. The radius and cover color come from styled
 * attributes or from setCoverColor, and the radius falls back to half the shorter side when it is
 * not positive.
 */
package com.garrolix.libs.android.txtreader.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import unnamed.StyleableAttrs;

public class XgmCircleView extends View {
    public Paint paint;
    public float radius = 0;
    public int coverColor = Color.parseColor("#66ffffff");

    public XgmCircleView(Context context) {
        super(context);
        this.initPaint();
    }

    public XgmCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray mTypedArray = getContext().obtainStyledAttributes(attrs, StyleableAttrs.CIRCLE_VIEW);
        // Index 1 of the styled array is read as the radius and index 0 as the cover color; the
        // radius field, still 0 here, is the default, so an absent attribute means the circle is
        // sized from the view.
        radius = mTypedArray.getDimension(1, radius);
        coverColor = mTypedArray.getColor(0, Color.parseColor("#66ffffff"));
        mTypedArray.recycle();
        // Must run after coverColor is read, so the paint starts with the attribute color.
        this.initPaint();
    }

    public XgmCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray mTypedArray = getContext().obtainStyledAttributes(attrs, StyleableAttrs.CIRCLE_VIEW);
        radius = mTypedArray.getDimension(1, radius);
        coverColor = mTypedArray.getColor(0, Color.parseColor("#66ffffff"));
        mTypedArray.recycle();
        this.initPaint();
    }

    public final void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(coverColor);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getWidth();
        int height = getHeight();

        // Half of the smaller side, e.g. a 200x100 view gives 50 when no radius is set.
        int minWidth = Math.min(height, width) / 2;

        int circleRadius = minWidth;
        if (radius > 0) {
            // The cast truncates, e.g. a radius of 40.8 draws at 40, whatever the view size.
            circleRadius = (int) radius;
        }

        int cx = width / 2;
        int cy = height / 2;

        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, cy, circleRadius, paint);
        paint.setColor(coverColor);
        canvas.drawCircle(cx, cy, circleRadius - 3, paint);
    }

    public void setCoverColor(int coverColor) {
        this.coverColor = coverColor;
        paint.setColor(coverColor);
        // postInvalidate schedules a redraw and, unlike invalidate, may be called from a thread
        // other than the UI thread.
        postInvalidate();
    }
}
