/*
 * Draws an amplitude array as one vertical bar per sample, scaled so the loudest sample fills 80%
 * of half the height. It then draws a frame, shades the areas outside the leftProgress to
 * rightProgress fractions, and draws a vertical cursor at the fraction cursorPosition of the
 * width. buildWavePath builds a new Path and swaps it in under the object's lock, which onDraw
 * also holds, so a frame never sees a half-built path. A touch drags the cursor and reports its
 * fraction on release, and setCursor is ignored during the touch.
 */
package com.garrolix.aextrator.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import unnamed.WaveViewStyleable;
import unnamed.OnCursorChangeCallback;
import unnamed.ExceptionHandlerHolder;

public class WaveView extends View
{
    static
    {
        // 确保全局异常处理器已初始化
        Thread.UncaughtExceptionHandler handler = ExceptionHandlerHolder.handler;
    }
    public final Paint paint = new Paint();
    public Path wavePath = new Path();
    public float[] amps = null;
    public int waveColor = Color.BLUE;
    public int backgroundColor = 0x33000000;
    public int cursorColor = Color.GRAY;
    public int waveStrokeWidth = 4;
    public int cursorStrokeWidth = 4;
    public float leftProgress = 0;
    public float rightProgress = 1;
    public float cursorPosition = 0;
    public boolean touching = false;

    public OnCursorChangeCallback cursorCallback = null;

    public WaveView(Context context)
    {
        super(context);
        initAttrs(context, null, -1);
    }

    public WaveView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initAttrs(context, attrs, -1);
    }

    public WaveView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs, defStyleAttr);
    }

    public WaveView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttrs(context, attrs, defStyleAttr);
    }

    public final void initAttrs(Context context, AttributeSet attributeSet, int defStyleAttr)
    {
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(
                attributeSet, WaveViewStyleable.attrs,
                defStyleAttr, 0);
        // Each index must match the attribute's position in WaveViewStyleable.attrs, and the
        // current field value is the fallback when the attribute is absent.
        waveColor = typedArray.getColor(1, waveColor);
        backgroundColor = typedArray.getColor(4, backgroundColor);
        cursorColor = typedArray.getColor(2, cursorColor);
        waveStrokeWidth = typedArray.getDimensionPixelSize(0, waveStrokeWidth);
        cursorStrokeWidth = typedArray.getDimensionPixelSize(3, cursorStrokeWidth);
        typedArray.recycle();
    }

    @Override
    public final void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        // With no samples nothing is drawn, not even the frame or the cursor.
        if (amps == null || amps.length <= 0)
            return;

        synchronized (this)
        {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(waveColor);
            paint.setStrokeWidth(0);
            if (wavePath != null)
                canvas.drawPath(wavePath, paint);

            paint.setColor(backgroundColor);
            paint.setStrokeWidth(waveStrokeWidth);
            canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
            paint.setStyle(Paint.Style.FILL);
            // Fills the areas outside the selection: with width 1000, leftProgress 0.2 and
            // rightProgress 0.7, it shades 0 to 200 and 700 to 1000.
            canvas.drawRect(0, 0, leftProgress * getWidth(), getHeight(), paint);
            canvas.drawRect(rightProgress * getWidth(), 0, getWidth(), getHeight(), paint);

            paint.setColor(cursorColor);
            paint.setStrokeWidth(cursorStrokeWidth);
            canvas.drawLine(cursorPosition * getWidth(), 0, cursorPosition * getWidth(), getHeight(), paint);
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent e)
    {
        float x = e.getX();
        // The fraction is not clamped, so a finger beyond the edges gives a value below 0 or above
        // 1.
        cursorPosition = x / getWidth();
        switch (e.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                break;
            case MotionEvent.ACTION_UP:
                touching = false;
                if (cursorCallback != null)
                    cursorCallback.onCursorChanged(cursorPosition);
                break;
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                break;
        }
        postInvalidate();
        return true;
    }

    public void setOnCursorChangeCallback(OnCursorChangeCallback callback)
    {
        this.cursorCallback = callback;
    }

    public final synchronized void buildWavePath(float[] amps, float ratio)
    {
        // Height is read at call time, so a call before layout gives 0 and every bar collapses
        // onto y 0.
        int height = getHeight();
        int cy = height / 2;

        Path new_path = new Path();
        new_path.reset();

        new_path.moveTo(0, cy);
        do
        {
            if (amps == null || amps.length <= 0)
                break;
            // The smallest 1/amp is 1 over the largest positive sample, so the multiplication
            // scales the peak to 1 in place, changing the caller's array. Example: {0.5, 2, 1}
            // gives factor 0.5 and becomes {0.25, 1, 0.5}.
            float max_v = Float.MAX_VALUE;
            for (float amp : amps)
            {
                float slip = 1f / amp;
                if (slip < max_v)
                    max_v = slip;
            }
            for (int x = 0; x < amps.length; x++)
            {
                amps[x] *= max_v;
                // At height 200, cy is 100 and a sample of 1 spans y 20 to 180; the sample index
                // is used directly as the x pixel.
                int amp = (int) (cy * 0.8 * amps[x] * ratio);
                new_path.lineTo(x, cy);
                new_path.lineTo(x, cy + amp);
                new_path.lineTo(x, cy - amp);
                new_path.lineTo(x, cy);
            }
            new_path.close();
            wavePath = new_path;
        }
        while (false);
        // On null or empty input the old path is kept but amps is replaced, so onDraw draws
        // nothing.
        this.amps = amps;
        postInvalidate();
    }

    public synchronized void setAmps(float[] amps)
    {
        buildWavePath(amps, 1f);
    }

    public void setColor(int color)
    {
        this.waveColor = color;
        postInvalidate();
    }

    public void setCursor(float position)
    {
        if (touching)
            return;
        this.cursorPosition = position;
        postInvalidate();
    }
}
