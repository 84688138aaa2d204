package com.garrolix.libs.android.common.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import unnamed.BaseListAdapter;

/**
 * A list whose section headers stay pinned at the top: when the adapter marks a view type as
 * pinned, the header of the section being scrolled through is drawn over the first row.
 */
public class PinnedSectionListView extends ListView {
    private View pinnedView;
    private int pinnedPosition = -1;

    public PinnedSectionListView(Context context) {
        super(context);
    }

    public PinnedSectionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PinnedSectionListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        pinnedView = null;
        pinnedPosition = -1;
        super.setAdapter(adapter);
    }

    /** Whether rows of the position's type are section headers. */
    private boolean isPinned(ListAdapter adapter, int position) {
        if (!(adapter instanceof BaseListAdapter) || position < 0 || position >= adapter.getCount()) {
            return false;
        }
        return ((BaseListAdapter) adapter).isItemViewTypePinned(adapter.getItemViewType(position));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        ListAdapter adapter = getAdapter();
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        int first = getFirstVisiblePosition() - getHeaderViewsCount();
        if (adapter == null || first < 0 || getChildCount() == 0) {
            return;
        }
        int section = first;
        while (section >= 0 && !isPinned(adapter, section)) {
            section--;
        }
        // Nothing is pinned while the header itself is fully in view.
        if (section < 0 || (section == first && getChildAt(0).getTop() >= 0)) {
            return;
        }
        if (pinnedView == null || pinnedPosition != section) {
            pinnedView = adapter.getView(section, null, this);
            pinnedPosition = section;
            int widthSpec = MeasureSpec.makeMeasureSpec(getWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
            int heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            pinnedView.measure(widthSpec, heightSpec);
            pinnedView.layout(0, 0, pinnedView.getMeasuredWidth(), pinnedView.getMeasuredHeight());
        }
        // The next header pushes the pinned one up as it arrives.
        int offset = 0;
        int next = first + 1;
        if (next < adapter.getCount() && isPinned(adapter, next) && getChildCount() > 1) {
            int nextTop = getChildAt(1).getTop();
            if (nextTop < pinnedView.getHeight()) {
                offset = nextTop - pinnedView.getHeight();
            }
        }
        canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop() + offset);
        drawChild(canvas, pinnedView, getDrawingTime());
        canvas.restore();
    }
}
