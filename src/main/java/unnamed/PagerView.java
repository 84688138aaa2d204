package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A paging view (a library internal): the current page, and whether the user may change it.
 */
public class PagerView extends FrameLayout {
    public boolean userInputEnabled = true;
    private int currentItem;

    public PagerView(Context context) {
        super(context);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Moves to the page; the smooth flag is kept for the caller's sake, paging is immediate. */
    public void setCurrentItemInternal(int item, boolean smoothScroll) {
        currentItem = Math.max(0, Math.min(item, getChildCount() - 1));
    }
}
