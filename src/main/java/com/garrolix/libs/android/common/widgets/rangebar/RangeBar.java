/*
 * Two-thumb range selector built on a FrameLayout. It adds a track view and two Thumb views as
 * children and reads colors, the thumb drawable and sizes from styled attributes. It keeps the
 * selection as two fractions, leftPosition and rightPosition. init, setRange and onSizeChanged
 * each end by calling layoutTrack and then layoutThumbs. layoutTrack copies the fractions into the
 * track's rangeStart/rangeEnd and sizes the track, and layoutThumbs turns the fractions into pixel
 * x positions, with each thumb bounded by the other.
 */
package com.garrolix.libs.android.common.widgets.rangebar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.fuyou.aextrator.R;

import unnamed.ActivityAction;
import unnamed.ExceptionHandlerHolder;
import unnamed.MultiTypeHolder;
import unnamed.OnRangeChangedListener;
import unnamed.RangeBarStyleable;
import unnamed.RangeBarTrack;
import unnamed.TaskRunnable;

public class RangeBar extends FrameLayout {

    public int mode = 0;
    /**
     * A negative value means the track height is derived from thumbSize in layoutTrack.
     */
    public int barHeight = -1;
    public int thumbSize = -1;
    public RangeBarTrack track = null;
    public Thumb leftThumb = null;
    public Thumb rightThumb = null;
    /**
     * Fractions of the usable width (view width minus thumbSize); the defaults 0 and 1 select the
     * full span.
     */
    public float leftPosition = 0.f;
    public float rightPosition = 1.f;
    public OnRangeChangedListener rangeListener = null;
    /** Thumbs being dragged right now; the range change ends when it drops back to 0. */
    public int activeDragCount = 0;

    static
    {
        // Makes sure the shared exception handler is initialized
        Thread.UncaughtExceptionHandler handler = ExceptionHandlerHolder.handler;
    }

    public RangeBar(Context context)
    {
        super(context);
        init(context, null, -1, -1);
    }

    public RangeBar(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context, attrs, -1, -1);
    }


    public RangeBar(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, -1);
    }

    public RangeBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Sets track defaults first; styled attributes, when given, override them. Without attrs,
     * barHeight keeps -1 and thumbSize takes the 64 px default.
     */
    public final void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        //创建轨道
        RangeBarTrack rangeBarTrack = new RangeBarTrack(context, attrs, defStyleAttr);
        // These defaults are set after construction and serve as fallbacks when styled attributes
        // are read below.
        rangeBarTrack.paint = new Paint();
        rangeBarTrack.rangeColor = -13388315;
        rangeBarTrack.backgroundColor = -3355444;
        rangeBarTrack.rangeStart = 0.0;
        rangeBarTrack.rangeEnd = 1.0;
        rangeBarTrack.radius = 0.0;
        track = rangeBarTrack;
        // The track is added before the thumbs, so FrameLayout draws it beneath them.
        addView(track);

        //创建2个游标
        leftThumb = new Thumb(context, attrs, defStyleAttr);
        rightThumb = new Thumb(context, attrs, defStyleAttr);

        addView(leftThumb);
        addView(rightThumb);

        // Each thumb reports position changes to its own listener object, and both listener
        // objects are given this bar.
        leftThumb.setOnPositionChangedListenr(new ActivityAction(14, this));
        rightThumb.setOnPositionChangedListenr(new MultiTypeHolder(16, this));

        // Attributes are read only when attrs is non-null; otherwise the initial field values stay
        // in place, except thumbSize, which takes its 64 px default.
        if (attrs != null)
        {
            // track style
            Paint paint = track.paint;
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.FILL);
            // Indices used from this array: 0 background color, 2 range color, 3 corner radius, 4
            // thumb drawable, 1 bar height, 5 thumb size; the radius falls back to 0 rather than
            // to the current field.
            TypedArray trackArray = context.obtainStyledAttributes(attrs, RangeBarStyleable.rangeBar, defStyleAttr, defStyleRes);
            track.backgroundColor = trackArray.getColor(0, track.backgroundColor);
            track.rangeColor = trackArray.getColor(2, track.rangeColor);
            track.radius = trackArray.getDimensionPixelSize(3, 0);
            trackArray.recycle();

            // thumb backgrounds
            TypedArray leftArray = context.obtainStyledAttributes(attrs, RangeBarStyleable.rangeBar, defStyleAttr, defStyleRes);
            // Both thumbs read the same index 4, so they always share one drawable attribute, and
            // each falls back to lib_common_range_bar_thumb when it is unset.
            Drawable leftDrawable = leftArray.getDrawable(4);
            leftThumb.setBackgroundDrawable(leftDrawable == null
                    ? context.getResources().getDrawable(R.drawable.lib_common_range_bar_thumb) : leftDrawable);
            leftArray.recycle();

            TypedArray rightArray = context.obtainStyledAttributes(attrs, RangeBarStyleable.rangeBar, defStyleAttr, defStyleRes);
            Drawable rightDrawable = rightArray.getDrawable(4);
            rightThumb.setBackgroundDrawable(rightDrawable == null
                    ? context.getResources().getDrawable(R.drawable.lib_common_range_bar_thumb) : rightDrawable);
            rightArray.recycle();

            // bar height and thumb size
            TypedArray typedArray = context.obtainStyledAttributes(attrs, RangeBarStyleable.rangeBar, defStyleAttr, defStyleRes);
            // With no bar height set this stays -1, so layoutTrack uses thumbSize / 2 (32 px for
            // the 64 px default).
            barHeight = typedArray.getDimensionPixelSize(1, -1);
            thumbSize = typedArray.getDimensionPixelSize(5, 64);
            typedArray.recycle();
        }
        else
        {
            thumbSize = 64;
        }

        layoutTrack();
        layoutThumbs();
    }

    /**
     * The fractions are stored as given, with no clamping or ordering check, and then track and
     * thumbs are laid out again.
     */
    public final void setRange(float startPercent, float endPercent)
    {
        leftPosition = startPercent;
        rightPosition = endPercent;

        layoutTrack();
        layoutThumbs();
    }

    public final void layoutTrack()
    {
        // The track is inset by half a thumb on each side, so its ends line up with the thumb
        // centers; for a 500 px view and a 64 px thumb it is 436 px wide and centered. Before the
        // first layout getWidth() is 0, and onSizeChanged reruns this once the real width is
        // known.
        int w = getWidth() - thumbSize;

        int h = barHeight;
        if (h < 0)
        {
            h = thumbSize / 2;
        }

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) track.getLayoutParams();
        // Sizing is applied only when the track already has layout params.
        if (layoutParams != null)
        {
            layoutParams.width = w;
            layoutParams.height = h;
            layoutParams.gravity = Gravity.CENTER;
            track.setLayoutParams(layoutParams);
            track.post(new TaskRunnable(17, track));
        }
        track.invalidate();

        // The range fractions are pushed to the track after sizing, and postInvalidate schedules
        // its redraw.
        track.rangeStart = leftPosition;
        track.rangeEnd = rightPosition;
        track.postInvalidate();
        track.post(new TaskRunnable(17, track));
    }

    public final void layoutThumbs()
    {
        leftThumb.setSize(thumbSize);
        rightThumb.setSize(thumbSize);

        int w = getWidth() - thumbSize;

        // The thumb center is at fraction * usable width + half a thumb; for a 500 px view, a 64
        // px thumb and fractions 0.25/0.75, this gives 109+32=141 and 327+32=359.
        int leftX = (int) (leftPosition * w + thumbSize / 2);
        int rightX = (int) (rightPosition * w + thumbSize / 2);

        // The left thumb moves between half a thumb (32) and the right thumb's x (359), and the
        // right thumb moves between the left thumb's x (141) and width minus half a thumb (468),
        // so the thumbs cannot cross.
        leftThumb.setMinX(thumbSize / 2);
        leftThumb.setMaxX(rightX);
        leftThumb.setPositionX(leftX);

        rightThumb.setMinX(leftX);
        rightThumb.setMaxX(getWidth() - thumbSize / 2);
        rightThumb.setPositionX(rightX);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);

        layoutTrack();
        layoutThumbs();
    }

    /**
     * Holds a single listener; each call replaces the previous one.
     */
    public void setOnRangeChangedListenr(OnRangeChangedListener l)
    {
        rangeListener = l;
    }
}
