/*
 * Adapts ViewPager2 page events in one of two modes fixed at construction. In mode 0 it passes
 * every event to a list of callbacks in list order, catching and logging a
 * ConcurrentModificationException rather than letting it escape. In mode 1 it reacts only to page
 * selection by reapplying the carousel's auto play flag, and it ignores scroll events.
 */
package unnamed;

import androidx.viewpager2.widget.ViewPager2;

import com.garrolix.libs.android.common.widgets.XgmCarouselView;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;

public final class PageChangeDispatcher extends ViewPager2.OnPageChangeCallback
{
    // 0: forwards every event to the listener list, 1: refreshes the carousel's auto play on page change
    public final int mode;
    /**
     * Holds an ArrayList of page change callbacks in mode 0 and the XgmCarouselView in mode 1; each
     * method casts it according to mode.
     */
    public final Object listeners;

    /**
     * Mode 0 starts with an empty callback list whose initial capacity is 3.
     */
    public PageChangeDispatcher()
    {
        mode = 0;
        listeners = new ArrayList(3);
    }

    /**
     * Mode 1 wraps the given carousel, and no callback list exists in this mode.
     */
    public PageChangeDispatcher(XgmCarouselView carouselView)
    {
        mode = 1;
        listeners = carouselView;
    }

    @Override
    public final void onPageSelected(int position)
    {
        switch (mode)
        {
            case 0:
                // The for-each iterator fails fast if the list changes during dispatch, and the
                // exception ends the round, so callbacks after the change miss this selection.
                try
                {
                    ArrayList<ViewPager2.OnPageChangeCallback> list = (ArrayList<ViewPager2.OnPageChangeCallback>) listeners;
                    for (ViewPager2.OnPageChangeCallback callback : list)
                    {
                        callback.onPageSelected(position);
                    }
                }
                catch (ConcurrentModificationException e)
                {
                    LogUtils.logErrorWith("PageChangeDispatcher", "Adding and removing callbacks during dispatch to callbacks is not supported", e);
                }
                return;
            default:
            {
                XgmCarouselView view = (XgmCarouselView) listeners;
                // Passes the carousel's own autoPlay value back to setAutoPlay after each page
                // change, so the setting itself is unchanged.
                view.setAutoPlay(view.autoPlay);
                return;
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state)
    {
        switch (mode)
        {
            case 0:
                try
                {
                    ArrayList<ViewPager2.OnPageChangeCallback> list = (ArrayList<ViewPager2.OnPageChangeCallback>) listeners;
                    // The size is read once before the loop, so a callback added during dispatch
                    // is not called until the next event.
                    int size = list.size();
                    for (int index = 0; index < size; index++)
                    {
                        list.get(index).onPageScrollStateChanged(state);
                    }
                }
                catch (ConcurrentModificationException e)
                {
                    LogUtils.logErrorWith("PageChangeDispatcher", "Adding and removing callbacks during dispatch to callbacks is not supported", e);
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
        switch (mode)
        {
            case 0:
                try
                {
                    ArrayList<ViewPager2.OnPageChangeCallback> list = (ArrayList<ViewPager2.OnPageChangeCallback>) listeners;
                    int size = list.size();
                    for (int index = 0; index < size; index++)
                    {
                        list.get(index).onPageScrolled(position, positionOffset, positionOffsetPixels);
                    }
                }
                catch (ConcurrentModificationException e)
                {
                    LogUtils.logErrorWith("PageChangeDispatcher", "Adding and removing callbacks during dispatch to callbacks is not supported", e);
                }
                return;
            default:
                return;
        }
    }
}
