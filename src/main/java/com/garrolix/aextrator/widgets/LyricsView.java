/*
 * Shows lyric lines in a vertical RecyclerView. Each row is treated as a slot getHeight() /
 * visibleLines pixels tall. A fixed indicator showing the current line's time is drawn across the
 * slot that holds the view's center. setClock highlights the last line whose time has passed,
 * scrolls it under the indicator and stores its index in currentPlayIndex for onDraw. While a
 * finger is down, setClock does nothing. On release, dispatchTouchEvent picks the line at the
 * view's middle and asks the listener's activity to seek there.
 */
package com.garrolix.aextrator.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.activity.AELrcActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.LyricsDecoration;
import unnamed.OnScrollLyricsListener;
import unnamed.ListItemBinder;
import unnamed.ExceptionHandlerHolder;
import unnamed.LrcItem;
import unnamed.TextFormat;

/**
 * 歌词组件
 */
public class LyricsView extends RecyclerView
{
    static
    {
        // 确保全局异常处理器已初始化
        Thread.UncaughtExceptionHandler handler = ExceptionHandlerHolder.handler;
    }
    /**
     * After setLrcItems this is the same list as adapter.items; touch handling reads this one and
     * setClock reads the adapter's.
     */
    public List lrcItems = new ArrayList<>();
    public ListItemBinder adapter = null;

    public int playingTextColor = -1;
    public int defaultTextColor = -7829368;
    public float textSize = 18;

    /**
     * Row height is getHeight() divided by this, so it must be at least 1.
     */
    public int visibleLines = 5;

    public OnScrollLyricsListener scrollListener;
    public boolean userTouching = false;
    public Paint paint = null;
    public final Path indicatorPath = new Path();

    /**
     * Stays -1 until setClock runs, and onDraw draws nothing while it is out of range.
     */
    public int currentPlayIndex = -1;

    public LyricsView(Context context)
    {
        super(context);
        initView();
    }

    public LyricsView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initView();
    }

    public LyricsView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView()
    {
        setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        linearLayoutManager.setAutoMeasureEnabled(false);
        setLayoutManager(linearLayoutManager);

        addItemDecoration(new LyricsDecoration(this));

        adapter = new ListItemBinder(this, 11);
        adapter.registerViewType(5, R.layout.ae_activity_list_ad_item);
        adapter.registerViewType(6, R.layout.ae_layout_lyrics_view_item);
        setAdapter(adapter);

        paint = new Paint();
        paint.setAntiAlias(true);
        // The time label uses 8 sp converted to pixels and rounded: scaledDensity 3 gives 24.5,
        // which truncates to 24.
        paint.setTextSize((int) (8 * getContext().getResources().getDisplayMetrics().scaledDensity + 0.5f));
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent motionEvent)
    {
        switch (motionEvent.getAction() & 0xff)
        {
            case MotionEvent.ACTION_DOWN:
                userTouching = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                userTouching = false;
                int lineHeight = getHeight() / visibleLines;
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) getLayoutManager();
                if (linearLayoutManager == null)
                    break;
                int first_position = linearLayoutManager.findFirstVisibleItemPosition();
                if (first_position < 0 || getChildCount() < 0)
                    break;
                // Treating every row as lineHeight tall, -lines is the content y at the view's
                // middle. Example: height 500 and 5 lines give lineHeight 100; with first_position
                // 3 and top -40, lines is -40 - 300 - 250 = -590, and floor(590 / 100) picks item
                // 5.
                int lines = (getChildAt(0).getTop() - first_position * lineHeight - getHeight() / 2);
                int selected_pos = Math.max(0, (int) Math.floor((-lines) * 1.0 / lineHeight));
                selected_pos = Math.min(lrcItems.size() - 1, selected_pos);
                LrcItem lrcItem = (LrcItem) lrcItems.get(selected_pos);
                // The seek goes through the listener cast to AELrcActivity, so the registered
                // listener must be that activity.
                if (scrollListener != null)
                {
                    ((AELrcActivity) scrollListener).seekToMillis(lrcItem.time);
                }
                break;
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    public final void onDraw(Canvas canvas)
    {
        if (visibleLines < 1 || currentPlayIndex < 0 || lrcItems.size() <= 0 || currentPlayIndex >= lrcItems.size())
            return;
        LrcItem currentLrc = (LrcItem) lrcItems.get(currentPlayIndex);
        if (currentLrc == null)
            return;
        int lineHeight = getHeight() / visibleLines;
        int lineCenter = 0;
        // The indicator sits in the middle slot for odd counts and in the slot just above the
        // middle for even ones. With 5 lines at height 500 it lands at 200 + 50 = 250, the center;
        // with 4 lines at height 400 it lands at 100 + 50 = 150.
        if (visibleLines % 2 == 0)
        {
            lineCenter = (visibleLines / 2 - 1) * lineHeight;
        }
        else
        {
            lineCenter = (int) Math.floor(visibleLines / 2.0) * lineHeight;
        }
        lineCenter += lineHeight / 2; // 中线y

        // 绘制指示器
        paint.setColor(playingTextColor);
        paint.setStrokeWidth(2);
        String timeTxt = TextFormat.formatTime(currentLrc.time);
        int txtWidth = (int) paint.measureText(timeTxt);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        int txtHeight = (int) (0 - fontMetrics.ascent);
        int margin = 0;
        canvas.drawLine(margin, lineCenter, getWidth(), lineCenter, paint);
        // The label is drawn at the right edge with its baseline one ascent above the line, so the
        // text clears the line.
        canvas.drawText(timeTxt, getWidth() - txtWidth - margin, lineCenter - txtHeight, paint);
        indicatorPath.reset();
        indicatorPath.moveTo(5, lineCenter - 20);
        indicatorPath.lineTo(5, lineCenter + 20);
        indicatorPath.lineTo(34, lineCenter);
        indicatorPath.close();
        canvas.drawPath(indicatorPath, paint);
        // Rows are drawn after this by dispatchDraw, so lyric text paints over the indicator.
        super.onDraw(canvas);
    }

    public void setOnScrollLyricsListener(OnScrollLyricsListener onScrollLyricsListener)
    {
        this.scrollListener = onScrollLyricsListener;
    }

    public void setLrcItems(List<LrcItem> lrcItems)
    {
        this.lrcItems = lrcItems;
        adapter.items = lrcItems;
        adapter.notifyDataSetChanged();
    }

    public int getCurrentPlayIndex()
    {
        return currentPlayIndex;
    }

    public void setClock(long playTimeMillis)
    {
        List items = adapter.items;
        if (items.size() <= 0 || userTouching)
            return;
        int selectLrc = -1;
        boolean needNotify = true;
        // Walking from the end, the first line timed strictly before the clock is highlighted and
        // every other line is cleared; a row is rebound only when its flag flips. Example: times
        // 0, 1000 and 2000 at clock 1500 clear item 2, highlight item 1 and clear item 0.
        for (int i = items.size() - 1; i >= 0; i--)
        {
            LrcItem lrcItem = (LrcItem) items.get(i);
            if (lrcItem.time < playTimeMillis && selectLrc < 0)
            {
                needNotify = !lrcItem.highlighted;
                lrcItem.highlighted = true;
                selectLrc = i;
            }
            else
            {
                needNotify = lrcItem.highlighted;
                lrcItem.highlighted = false;
            }
            if (needNotify)
            {
                adapter.notifyItemChanged(i);
            }
        }

        // 滚动到选中位置
        int lineHeight = getHeight() / visibleLines;
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) getLayoutManager();
        if (linearLayoutManager == null)
            return;
        int first_position = linearLayoutManager.findFirstVisibleItemPosition();
        if (first_position < 0 || getChildCount() < 0)
            return;
        int offset = getChildAt(0).getTop();
        int offset2 = selectLrc - first_position;
        int offset3 = 0;
        if (visibleLines % 2 == 0)
        {
            offset3 = (visibleLines / 2 - 1);
        }
        else
        {
            offset3 = (int) Math.floor(visibleLines / 2.0);
        }
        if (offset3 < 0)
        {
            offset3 = 0;
        }
        // Moves the selected row's top to slot offset3, which is the indicator's slot. Example:
        // lineHeight 100, 5 lines, first_position 3, top -40 and selectLrc 6: row 6 starts at 260,
        // dis is -40 + 300 - 200 = 60, and the row moves to 200, covering the center at 250.
        int dis = offset + offset2 * lineHeight - offset3 * lineHeight;
        this.smoothScrollBy(0, dis);
        currentPlayIndex = selectLrc;
    }

    public void setTextSize(int textSize)
    {
        this.textSize = textSize;
    }

    public void setDefaultTextColor(int defaultTextColor)
    {
        this.defaultTextColor = defaultTextColor;
    }

    public void setPlayingTextColor(int playingTextColor)
    {
        this.playingTextColor = playingTextColor;
    }

    public void setLines(int lines)
    {
        this.visibleLines = lines;
    }
}
