/*
 * Shows a vertical list of strings as a scrollable wheel with the selected row fixed at the
 * vertical center. scrollOffset holds the scroll position in pixels, from 0 down to
 * -(n-1)*itemHeight. Row i is drawn at centerY + scrollOffset + i*itemHeight, and the selected
 * index is -scrollOffset/itemHeight. Drags change scrollOffset directly, while smoothScrollBy
 * hands snaps and flings to the Scroller; computeScroll copies its positions back, clamps them and
 * reports them to the listener. onDraw paints every visible row in normalColor, then repaints the
 * center band in selectedColor and draws two dividers around it.
 */
package com.garrolix.libs.android.common.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

import unnamed.OnItemSelectedListener;
import unnamed.RangeBarStyleable;

public class WheelView extends View
{
    /**
     * Clamps the index to 0..size-1, so an empty list yields 0. It then jumps scrollOffset to that
     * row without animation and always calls the listener, even for an empty list. Example: index
     * 3 with itemHeight 60 gives scrollOffset -180.
     */
    public void setSelectedPosition(int selectedPosition)
    {
        if (selectedPosition >= items.size())
        {
            selectedPosition = items.size() - 1;
        }
        if (selectedPosition < 0)
        {
            selectedPosition = 0;
        }
        this.selectedPosition = selectedPosition;
        this.scrollOffset = -selectedPosition * itemHeight;
        if (onItemSelectedListener != null)
        {
            onItemSelectedListener.onItemSelected(selectedPosition);
        }
        postInvalidate();

    }

    /**
     * Keeps the given list itself and re-clamps the current selection to its size. requestLayout
     * makes onMeasure rerun updateMetrics, which refreshes maxScrollOffset for the new count and
     * the default width for the new texts.
     */
    public void setItems(List<String> items)
    {
        this.items = items;
        this.setSelectedPosition(this.selectedPosition);
        this.requestLayout();
        this.postInvalidate();
    }

    public float viewWidth = 0;
    public float viewHeight = 0;
    public int normalColor = 0xffafafaf;
    public int dividerColor = 0xffc5c5c5;
    public int selectedColor = 0xff313131;
    /**
     * In pixels; replaced by android:textSize when that attribute is set.
     */
    public int textSize = 46;
    public int dividerWidth = 2;
    /**
     * Derived in updateMetrics; the constructor calls that before any drawing.
     */
    public float itemHeight = 0;
    public int itemPaddingTop = 10;
    public int itemPaddingBottom = 10;
    /**
     * Stays 0 without attributes, which onTouchEvent treats as 1. With attributes but no value for
     * it, it becomes 0.1.
     */
    public float flingFactor = 0;

    public final Paint paint = new Paint();
    public OnItemSelectedListener onItemSelectedListener = null;
    public List items = new ArrayList();
    public float scrollOffset = 0;
    public float maxScrollOffset = 0;
    public Scroller scroller = null;
    /**
     * Starts true, so the first computeScroll after construction sends one notification.
     * computeScroll clears it after the final notification of each animation.
     */
    public boolean scrolling = true;
    public float lastTouchY = 0;
    public int selectedPosition = 0;
    /**
     * One tracker for the view's lifetime; onTouchEvent feeds it every event.
     */
    public final VelocityTracker vt = VelocityTracker.obtain();

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener)
    {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    public WheelView(Context context)
    {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    /**
     * Reads three attribute sets in turn: the platform textSize, the divider width from
     * RangeBarStyleable.Divider, then colors, row paddings and fling factor from
     * RangeBarStyleable.WheelView by index. The paint's text size is set after these reads, so
     * updateMetrics measures with the final size.
     */
    public WheelView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);

        if (attrs != null)
        {
            // 字号
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.textSize});
            this.textSize = a.getDimensionPixelSize(0, this.textSize);
            a.recycle();

            // 分隔线
            a = context.getTheme().obtainStyledAttributes(attrs, RangeBarStyleable.Divider, defStyleAttr, 0);
            this.dividerWidth = a.getDimensionPixelSize(0, this.dividerWidth);
            a.recycle();

            a = context.obtainStyledAttributes(attrs, RangeBarStyleable.WheelView, defStyleAttr, 0);
            this.normalColor = a.getColor(8, this.normalColor);
            this.selectedColor = a.getColor(8, this.selectedColor);
            this.dividerColor = a.getColor(8, this.dividerColor);
            a.getDimensionPixelSize(4, 2);
            this.itemPaddingTop = a.getDimensionPixelSize(3, this.itemPaddingTop);
            this.itemPaddingBottom = a.getDimensionPixelSize(0, this.itemPaddingBottom);
            a.getDimensionPixelSize(1, 0);
            a.getDimensionPixelSize(2, 0);
            this.flingFactor = a.getFloat(6, 0.1f);
            a.recycle();
        }

        this.paint.setTextSize(this.textSize);
        this.paint.setAntiAlias(true);

        this.scroller = new Scroller(context);

        this.updateMetrics();
    }

    /**
     * Measures a fixed two-character sample rather than the items, so every row has the same
     * height whatever its text. Example: paddings of 10 and 10 around a 40px glyph box give
     * itemHeight 60, and five items give maxScrollOffset 240. An empty list makes the value
     * negative.
     */
    public final void updateMetrics()
    {
        Rect rect = new Rect();
        paint.getTextBounds("星期", 0, 2, rect);

        this.itemHeight = this.itemPaddingTop + rect.height() + this.itemPaddingBottom;

        this.maxScrollOffset = itemHeight * (items.size() - 1);
    }

    /**
     * After clamping, scrollOffset is never positive, so the quotient is non-negative and the int
     * cast rounds it down. Example: offset -150 with itemHeight 60 gives 2.5, which selects row 2.
     * The listener is skipped for an empty or null list.
     */
    public final void notifySelection()
    {
        // 更新当前选中的位置
        selectedPosition = (int) (-1 * (scrollOffset / itemHeight));

        // 通知监听器
        if (onItemSelectedListener != null && items != null && items.size() > 0)
        {
            onItemSelectedListener.onItemSelected(selectedPosition);
        }
    }

    /**
     * Bounds the offset to [-(n-1)*itemHeight, 0], so the first and last rows can reach the center
     * but not pass it. Example: 5 rows of 60px give a minimum of -240. Math.min keeps the lower
     * bound at 0 for an empty list.
     */
    public final float clampOffset(float scrollOffset)
    {
        if (scrollOffset > 0)
        {
            scrollOffset = 0;
        }

        float minOffset = Math.min(0, (-1 * itemHeight * items.size()) + this.itemHeight);
        if (scrollOffset < minOffset)
        {
            // The lower bound is truncated to a whole pixel here.
            scrollOffset = (int) minOffset;
        }

        return scrollOffset;
    }

    @Override
    public final void computeScroll()
    {
        Scroller scroller = this.scroller;
        // While the Scroller is active, each frame copies its integer y, clamps it, reports the
        // row under the center and requests the next frame.
        if (scroller.computeScrollOffset())
        {
            float scrollOffset = scroller.getCurrY();
            this.scrollOffset = clampOffset(scrollOffset);

            // 通知选中的项
            notifySelection();
            postInvalidate();
        }
        else if (scrolling)
        {
            // When the animation has ended, the flag allows one more notification for the resting
            // row. After that, none are sent until smoothScrollBy sets the flag again.
            scrolling = false;

            notifySelection();
        }

        super.computeScroll();
    }

    /**
     * 平滑滚动到指定偏移量
     *
     * @param distance
     */
    public final void smoothScrollBy(float distance)
    {
        // Snaps the target to the nearest row by rounding the row index. Example: offset -170,
        // distance 0 and itemHeight 60 give round(-2.83) = -3, a target of -180, so the Scroller
        // animates -10px over 1000 ms. Start and delta are truncated to int for the Scroller.
        float nearestOffset = Math.round((scrollOffset + distance) / itemHeight) * itemHeight;

        float oldScrollOffset = this.scrollOffset;
        this.scrolling = true;
        scroller.startScroll(0, (int) oldScrollOffset, 0, (int) (nearestOffset - oldScrollOffset), 1000);
        postInvalidate();
    }

    @Override
    public final void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        final float centerY = viewHeight / 2;
        final float centerX = viewWidth / 2;

        final Paint paint = this.paint;

        // Ascent is negative, so this is half the ascent height as a positive number, minus 2px.
        // Adding it to a row's y moves the baseline down so the glyphs sit roughly centered on
        // that y.
        final int baseLineOffset = (int) -paint.getFontMetrics().ascent / 2 - 2;

        float y = centerY + scrollOffset;
        paint.setColor(normalColor);
        for (int i = 0; i < items.size(); i++)
        {
            // Rows outside the view are skipped, but y still advances so later rows stay aligned
            // with their index.
            if (y < 0 || y > viewHeight)
            {
                y += this.itemHeight;
                continue;
            }

            String item = items.get(i).toString();
            float itemWidth = paint.measureText(item);
            canvas.drawText(item, centerX - itemWidth / 2, baseLineOffset + y, paint);
            y += this.itemHeight;
        }

        canvas.save();
        // The clip is a band one itemHeight tall around the center. Redrawing inside it in
        // selectedColor recolors only the text within the band, so a row partly inside shows both
        // colors while scrolling.
        canvas.clipRect(new Rect(getPaddingLeft(), (int) (centerY - this.itemHeight / 2), (int) (viewWidth - getPaddingRight()), (int) (centerY + this.itemHeight / 2)));

        y = centerY + scrollOffset;
        paint.setColor(selectedColor);
        for (int i = 0; i < items.size(); i++)
        {
            if (y < 0 || y > viewHeight)
            {
                y += this.itemHeight;
                continue;
            }

            String item = items.get(i).toString();
            float itemWidth = paint.measureText(item);
            canvas.drawText(item, centerX - itemWidth / 2, baseLineOffset + y, paint);
            y += this.itemHeight;
        }

        canvas.restore();

        // Dividers mark the top and bottom edges of the same band.
        paint.setColor(dividerColor);
        paint.setStrokeWidth(this.dividerWidth);

        float startPadding = getPaddingLeft();
        canvas.drawLine(startPadding, centerY - this.itemHeight / 2, viewWidth - getPaddingRight(), centerY - this.itemHeight / 2, paint);
        canvas.drawLine(startPadding, centerY + this.itemHeight / 2, viewWidth - getPaddingRight(), centerY + this.itemHeight / 2, paint);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        final int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        this.updateMetrics();

        final int contentWidth;
        final int contentHeight;

        // 默认高度为9个条目
        final int defaultHeight = (int) (this.itemHeight * 9 + (getPaddingTop() + getPaddingBottom()));

        // Default width is the widest item text plus horizontal padding; default height is nine
        // rows plus vertical padding.
        float maxTextWidth = 0;
        for (Object item : items)
        {
            maxTextWidth = Math.max(maxTextWidth, paint.measureText(item.toString()));
        }
        final int defaultWidth = (int) Math.ceil(maxTextWidth) + getPaddingLeft() + getPaddingRight();

        // EXACTLY takes the given size, AT_MOST caps the default at it, and UNSPECIFIED uses the
        // default.
        switch (widthMode)
        {
            case MeasureSpec.EXACTLY:
                contentWidth = widthSize;
                break;

            case MeasureSpec.AT_MOST:
                contentWidth = Math.min(defaultWidth, widthSize);
                break;

            case MeasureSpec.UNSPECIFIED:
            default:
                contentWidth = defaultWidth;
                break;
        }

        switch (heightMode)
        {
            case MeasureSpec.EXACTLY:
                contentHeight = heightSize;
                break;

            case MeasureSpec.AT_MOST:
                contentHeight = Math.min(defaultHeight, heightSize);
                break;

            case MeasureSpec.UNSPECIFIED:
            default:
                contentHeight = defaultHeight;
                break;
        }

        setMeasuredDimension(contentWidth, contentHeight);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);

        // onDraw uses these values to find the center and to skip rows outside the view; both are
        // 0 before the first size change.
        this.viewWidth = w;
        this.viewHeight = h;

        this.updateMetrics();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev)
    {
        final VelocityTracker vt = this.vt;
        vt.addMovement(ev);
        float touchY = ev.getY();
        int action = ev.getAction() & MotionEvent.ACTION_MASK;
        switch (action)
        {
            // A new touch stops any running snap or fling so the wheel holds under the finger.
            case MotionEvent.ACTION_DOWN:
                if (!scroller.isFinished())
                {
                    scroller.abortAnimation();
                }
                this.lastTouchY = touchY;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                // Velocity units are 1000*flingFactor ms, and the resulting value is used directly
                // as a scroll distance in pixels. Example: a 3000 px/s fling with factor 0.1 uses
                // units of 100 ms and yields 300px. Values under 50 start no animation.
                float vtConfigFactor = this.flingFactor;
                if (vtConfigFactor <= 0)
                {
                    vtConfigFactor = 1;
                }
                vt.computeCurrentVelocity((int) (1000 * vtConfigFactor));
                int animationDistance = (int) vt.getYVelocity();
                if (Math.abs(animationDistance) >= 50)
                {
                    // The distance is cut so the target stays within [-maxScrollOffset, 0] before
                    // smoothScrollBy rounds it to a row.
                    if (animationDistance + scrollOffset < -maxScrollOffset)
                    {
                        animationDistance = (int) (-maxScrollOffset - scrollOffset);
                    }
                    if (animationDistance + scrollOffset > 0)
                    {
                        animationDistance = (int) (0 - scrollOffset);
                    }

                    smoothScrollBy(animationDistance);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Each move shifts the offset by the finger's delta, clamps it, then restarts the
                // snap from there. Because of this, the wheel settles on the nearest row after
                // release even without a fling.
                int dy = (int) (touchY - lastTouchY);
                this.scrollOffset += dy;
                this.scrollOffset = clampOffset((int) scrollOffset);
                smoothScrollBy(0);
                this.lastTouchY = touchY;
                break;
        }
        this.postInvalidate();
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }
}
