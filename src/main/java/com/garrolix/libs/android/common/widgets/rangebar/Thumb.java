/*
 * A draggable thumb view that slides horizontally in its parent and reports its place to a
 * ThumbListener as a fraction. positionX is the thumb's centre in parent pixels. setSize derives
 * halfSize and rightBound from the parent's width. Call setSize after the parent has a width and
 * before setMaxX, because rightBound starts at 0 and setMaxX ignores any value above it.
 */
package com.garrolix.libs.android.common.widgets.rangebar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.fuyou.aextrator.R;

import unnamed.AppLogger;
import unnamed.Styleable;

public final class Thumb extends View {
    static {
        AppLogger.forClass(Thumb.class, AppLogger.enabled);
    }

    /**
     * halfSize and rightBound are the lowest and highest centre that keeps the thumb inside the
     * parent, and minX and maxX are the drag limits kept within them.
     */
    public int halfSize = 0;
    public int rightBound = 0;
    public int minX = 0;
    public int maxX = 0;
    public float touchDownX;
    public float dragStartPosition;
    public int positionX = 0;
    public ThumbListener listener = null;

    public Thumb(Context context, AttributeSet attrs) {
        super(context, attrs, -1);
    }

    public Thumb(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSize(int sizePx) {
        ViewGroup parent = (ViewGroup) getParent();
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
        if (lp != null) {
            halfSize = sizePx / 2;
            rightBound = parent.getWidth() - halfSize;
            if (minX < halfSize) {
                minX = halfSize;
            }
            if (maxX > rightBound) {
                maxX = rightBound;
            }
            lp.width = sizePx;
            lp.height = sizePx;
            lp.gravity = Gravity.CENTER_VERTICAL;
            setLayoutParams(lp);
        }
        updateThumbX();
    }

    public final void applyThumbDrawable(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, Styleable.RANGE_BAR, -1, -1);
            Drawable drawable = a.getDrawable(4);
            setBackgroundDrawable(drawable != null ? drawable : context.getResources().getDrawable(R.drawable.lib_common_range_bar_thumb));
            a.recycle();
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // The masked codes are the standard MotionEvent actions: 0 down, 1 up, 2 move and 3
        // cancel, so a cancel ends a drag the same way an up does.
        switch (event.getAction() & 0xFF) {
            case 0:
                touchDownX = event.getRawX();
                dragStartPosition = positionX;
                if (listener != null) {
                    // Maps the centre from halfSize to rightBound onto 0 to 1. For a 500 px parent
                    // and a 40 px thumb, halfSize is 20 and rightBound is 480, so a positionX of
                    // 250 gives 230 / 460 = 0.5.
                    listener.onDragStarted((positionX - halfSize) * 1.0F / (rightBound - halfSize));
                }
                break;
            case 3:
            case 1:
                if (listener != null) {
                    listener.onDragStopped((positionX - halfSize) * 1.0F / (rightBound - halfSize));
                }
                break;
            case 2:
                // Raw screen coordinates are used because setX moves the view under the finger.
                // The offset from the down point is added to the centre saved at down.
                float dx = event.getRawX() - touchDownX;
                positionX = (int) (dragStartPosition + dx);
                if (positionX < minX) {
                    positionX = minX;
                }
                if (positionX > maxX) {
                    positionX = maxX;
                }
                updateThumbX();
                if (listener != null) {
                    listener.onThumbMoved((positionX - halfSize) * 1.0F / (rightBound - halfSize));
                }
                postInvalidate();
                ((ViewGroup) getParent()).postInvalidate();
                return true;
        }
        postInvalidate();
        ((ViewGroup) getParent()).postInvalidate();
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }

    public final void updateThumbX() {
        // positionX is the centre, so the left edge sits half the current width before it. Before
        // layout that width is 0.
        setX(positionX - getWidth() / 2);
    }

    public int getPositionX() {
        return positionX;
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateThumbX();
    }

    public void setMaxX(int max) {
        if (max <= rightBound) {
            maxX = max;
        }
        updateThumbX();
    }

    public void setMinX(int min) {
        if (min >= halfSize) {
            minX = min;
        }
        updateThumbX();
    }

    public void setOnPositionChangedListenr(ThumbListener l) {
        listener = l;
    }

    public void setPositionX(int x) {
        positionX = x;
        updateThumbX();
    }

    public interface ThumbListener {
        void onThumbMoved(float fraction);
        void onDragStarted(float fraction);
        void onDragStopped(float fraction);
    }
}
