/*
 * Builds a ViewPager2 inside this frame and shows its pages as a carousel, with a
 * CarouselPageTransformer setting scale, padding and visible count. init reads attributes, creates
 * and adds the pager, attaches a PageChangeDispatcher and a ClickDispatcher built with this view,
 * and starts autoplay. onSizeChanged then sizes the pager from itemRatio. Autoplay posts
 * autoPlayRunnable on the pager after playInterval ms, and each touch end posts it again so the
 * countdown restarts. Clipping is off on both views so content drawn outside the pager bounds
 * stays visible.
 */
package com.garrolix.libs.android.common.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;


import unnamed.CarouselPageTransformer;
import unnamed.CarouselRunnable;
import unnamed.ClickDispatcher;
import unnamed.ExceptionHandlerHolder;
import unnamed.PageChangeDispatcher;
import unnamed.RangeBarStyleable;

public class XgmCarouselView extends FrameLayout
{
    static
    {
        // 触发异常处理器类的加载
        Thread.UncaughtExceptionHandler handler = ExceptionHandlerHolder.handler;
    }

    /**
     * The one- and two-argument constructors chain to one that already calls init, then call init
     * again. This flag makes the repeat return at once, so only one ViewPager2 is added.
     */
    public boolean initialized = false;
    public ViewPager2 viewPager2 = null;
    public CarouselPageTransformer pageTransformer = null;
    public float itemRatio = 0;
    /**
     * Chooses which side follows the view size in updatePageSize. It stays true without
     * attributes, but an attribute set lacking this value makes it false.
     */
    public boolean fixedWidth = true;
    public int playInterval = 3000;
    public boolean autoPlay = true;

    public XgmCarouselView(Context context)
    {
        this(context, null);

        init(null);
    }

    public XgmCarouselView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);

        init(attrs);
    }

    public XgmCarouselView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);

        init(attrs);
    }

    public XgmCarouselView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);

        init(attrs);
    }

    public final void init(AttributeSet attrs)
    {
        if (initialized)
        {
            return;
        }

        // Padding stays 0 until updatePageSize sets it to the view width.
        CarouselPageTransformer pageTransformer = new CarouselPageTransformer();
        pageTransformer.padding = 0;
        pageTransformer.scaleSize = 0.85f;
        pageTransformer.maxVisible = 1;
        this.pageTransformer = pageTransformer;

        if(attrs != null) {
            TypedArray a = null;
            try
            {
                // The finally block recycles the TypedArray even if a read throws.
                a = getContext().obtainStyledAttributes(attrs, RangeBarStyleable.XgmCarouselView);

                this.itemRatio = a.getFloat(2, this.itemRatio);
                float scale = a.getFloat(4, 0.85f);
                this.fixedWidth = a.getBoolean(1, false);
                int maxVisible = a.getInt(5, 1);
                this.autoPlay = a.getBoolean(0, this.autoPlay);
                this.playInterval = a.getInt(3, this.playInterval);
                pageTransformer.scaleSize = scale;
                pageTransformer.maxVisible = maxVisible;
            } finally
            {
                if (a != null)
                {
                    a.recycle();
                }
            }
        }

        this.setClipChildren(false);
        this.setClipToPadding(false);

        viewPager2 = new ViewPager2(getContext());
        viewPager2.setClipChildren(false);
        viewPager2.setClipToPadding(false);
        viewPager2.setBackgroundColor(0);
        viewPager2.setPageTransformer(this.pageTransformer);
        // Computed from maxVisible, so the attribute values above must already be applied.
        viewPager2.setOffscreenPageLimit(getSuggestOffscreenPageLimit());
        PageChangeDispatcher pageChangeDispatcher = new PageChangeDispatcher(this);
        // 注册页面切换回调
        viewPager2.registerOnPageChangeCallback(pageChangeDispatcher);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        this.addView(viewPager2, layoutParams);

        // The post and setAutoPlay below both rely on viewPager2 already existing.
        initialized = true;

        viewPager2.post(new CarouselRunnable(this, 1));

        setAutoPlay(this.autoPlay);

        setOnClickListener(new ClickDispatcher(20, this));
    }

    /**
     * ViewPager2 keeps its pages in a RecyclerView as its first child. Returns null when there is
     * no child or it has another type.
     */
    public RecyclerView getRecyclerView(){
        if (this.viewPager2.getChildCount() > 0)
        {
            View childAt = this.viewPager2.getChildAt(0);
            if (childAt instanceof RecyclerView)
            {
                return (RecyclerView) childAt;
            }
        }

        return null;
    }

    /**
     * Half the number of pages beyond the current one, at least 1. Example: maxVisible 5 gives 2,
     * while 1 or 3 give 1.
     */
    public int getSuggestOffscreenPageLimit() {
        int offscreenPageLimit = (pageTransformer.maxVisible - 1) / 2;
        if(offscreenPageLimit < 1) {
            offscreenPageLimit = 1;
        }
        return offscreenPageLimit;
    }

    /**
     * Sets the transformer padding to the view width. With itemRatio above 0, fixedWidth keeps
     * full width and sets height to width/ratio (1080 at 1.8 gives 600); otherwise width becomes
     * height*ratio at full height. The transformer is then removed and CarouselRunnable 2 is
     * posted. With itemRatio 0 or less, the pager keeps its MATCH_PARENT size.
     */
    public final void updatePageSize(int w, int h){
        pageTransformer.scaleSize = pageTransformer.scaleSize;
        pageTransformer.padding = w;
        pageTransformer.maxVisible = pageTransformer.maxVisible;
        if(itemRatio > 0){
            // Non-null because init added the pager with explicit LayoutParams.
            ViewGroup.LayoutParams layoutParams = this.viewPager2.getLayoutParams();
            if(this.fixedWidth){
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = (int) (w * 1.0f / itemRatio);
            } else {
                layoutParams.width = (int) (h * itemRatio);
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            this.viewPager2.requestLayout();
            this.viewPager2.setPageTransformer(null);
            this.viewPager2.post(new CarouselRunnable(this, 2));
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);

        updatePageSize(w, h);
    }

    /**
     * Any pending autoPlayRunnable is removed first, so repeated calls keep at most one queued
     * from here. playInterval is read at posting time.
     */
    public void setAutoPlay(boolean autoPlay){
        this.autoPlay = autoPlay;
        if(this.autoPlay) {
            viewPager2.removeCallbacks(autoPlayRunnable);
            viewPager2.postDelayed(autoPlayRunnable, playInterval);
        } else {
            viewPager2.removeCallbacks(autoPlayRunnable);
        }
    }

    public boolean touching = false;
    public boolean paused = false;
    /**
     * Field initializers run as soon as the superclass constructor returns, before init, so this
     * exists when init calls setAutoPlay.
     */
    public final Runnable autoPlayRunnable = new CarouselRunnable(this, 0);

    public float downX = -1;
    public float downY = -1;

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        final int actionMasked = ev.getAction() & MotionEvent.ACTION_MASK;
        switch (actionMasked){
            case MotionEvent.ACTION_DOWN:{
                this.touching = true;
                break;
            }
            // Lifting or cancelling a touch restarts the autoplay countdown from now when autoplay
            // is on.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:{
                this.touching = false;
                this.downX = ev.getX();
                this.downY = ev.getY();
                setAutoPlay(this.autoPlay);
                break;
            }
        }

        return super.onTouchEvent(ev);
    }

    public void setOffscreenPageLimit(int limit){
        this.viewPager2.setOffscreenPageLimit(limit);
    }

    public int getOffscreenPageLimit(){
        return this.viewPager2.getOffscreenPageLimit();
    }

    public void setAdapter(RecyclerView.Adapter adapter){
        this.viewPager2.setAdapter(adapter);
    }

    public RecyclerView.Adapter getAdapter(){
        return this.viewPager2.getAdapter();
    }

    /**
     * Always animates to the target page.
     */
    public void setCurrentItem(int item){
        viewPager2.setCurrentItem(item, true);
    }

    public int getCurrentItem(){
        return viewPager2.getCurrentItem();
    }

    public int getViewItemCount(){
        return pageTransformer.maxVisible;
    }

    /**
     * This and the next setters reapply sizing with the current width and height, which are 0
     * before the first layout.
     */
    public void setItemRatio(float ratio){
        this.itemRatio = ratio;
        updatePageSize(getWidth(), getHeight());
    }

    public float getItemRatio(){
        return this.itemRatio;
    }

    public void setFixedWidth(boolean fixedWidth){
        this.fixedWidth = fixedWidth;
        updatePageSize(getWidth(), getHeight());
    }

    public void setViewItemCount(int count){
        pageTransformer.maxVisible = count;
        updatePageSize(getWidth(), getHeight());
    }

    public ViewPager2 getViewPager2(){
        return this.viewPager2;
    }

    public int getPlayInterval()
    {
        return playInterval;
    }

    /**
     * Only stores the value; an autoplay post already queued keeps its old delay.
     */
    public void setPlayInterval(int playInterval)
    {
        this.playInterval = playInterval;
    }
}
