/*
 * Snaps a RecyclerView to the child nearest a reference point, computed through one no1 helper per
 * axis. findSnapView picks that child, and calculateDistanceToFinalSnap gives the x and y offsets
 * that scroll it into place. findTargetSnapPosition turns a fling into a neighbouring adapter
 * position. Helpers are created lazily per orientation and rebuilt whenever the layout manager
 * changes; the vertical axis is preferred when both axes can scroll.
 */
package unnamed;

import android.graphics.PointF;
import android.view.View;

public class PageSnapHelper extends r72 {
    public LayoutOrientationHelper verticalHelper, horizontalHelper;

    public static int distanceFromCenter(View view, no1 helper) {
        // Signed offset: (e + c/2) of the view minus (k + l/2) of the helper. With e=100, c=50,
        // k=0 and l=200 this gives 125 - 100 = 25. Callers treat values <= 0 as before and >= 0 as
        // after.
        return ((helper.e(view) + (helper.c(view) / 2)) - (helper.k() + (helper.l() / 2)));
    }

    public static View findCenterView(androidx.recyclerview.widget.h layoutManager, no1 helper) {
        int childCount = layoutManager.getChildCount();
        // With no children there is nothing to snap to, so the result is null.
        if (childCount == 0) {
            return null;
        }
        View closestChild = null;
        int absClosest = Integer.MAX_VALUE;
        int center = helper.k() + (helper.l() / 2);
        int i = 0;
        while (i < childCount) {
            View child = layoutManager.getChildAt(i);
            int childCenter = helper.e(child) + (helper.c(child) / 2);
            int absDistance = Math.abs(childCenter - center);
            // The strict less-than keeps the first child when two are tied.
            if (absDistance < absClosest) {
                absClosest = absDistance;
                closestChild = child;
            }
            ++i;
        }
        return closestChild;
    }

    public final no1 getHorizontalHelper(androidx.recyclerview.widget.h layoutManager) {
        no1 horizontalHelper;
        // Rebuilt when no helper exists yet or when its field a is not this layout manager, so a
        // swapped layout manager never uses a stale helper. 0 selects horizontal here;
        // getVerticalHelper passes 1.
        if ((horizontalHelper = this.horizontalHelper) == null || horizontalHelper.a != layoutManager) {
            this.horizontalHelper = new LayoutOrientationHelper(layoutManager, 0);
        }
        return this.horizontalHelper;
    }

    @Override
    public final int[] calculateDistanceToFinalSnap(androidx.recyclerview.widget.h layoutManager, View view) {
        int[] array;
        // The result is {x, y}; an axis the layout cannot scroll stays 0.
        if (layoutManager.canScrollHorizontally()) {
            array = new int[]{distanceFromCenter(view, getHorizontalHelper(layoutManager)), 0};
        } else {
            array = new int[]{0, 0};
        }

        if (layoutManager.canScrollVertically()) {
            array[1] = distanceFromCenter(view, getVerticalHelper(layoutManager));
        } else {
            array[1] = 0;
        }

        return array;
    }

    @Override
    public final androidx.recyclerview.widget.l createScroller(final androidx.recyclerview.widget.h layoutManager) {
        // Only kx1 layout managers get a SnapScroller; any other gets null.
        if (!(layoutManager instanceof kx1)) {
            return null;
        }
        return new SnapScroller(this, mRecyclerView.getContext(), 0);
    }

    public final no1 getVerticalHelper(androidx.recyclerview.widget.h layoutManager) {
        no1 verticalHelper;
        if ((verticalHelper = this.verticalHelper) == null || verticalHelper.a != layoutManager) {
            this.verticalHelper = new LayoutOrientationHelper(layoutManager, 1);
        }
        return this.verticalHelper;
    }

    @Override
    public View findSnapView(androidx.recyclerview.widget.h layoutManager) {
        View centerView = null;
        // Vertical is checked first, so a layout that scrolls both ways snaps vertically; a layout
        // that scrolls neither way gives null.
        if (layoutManager.canScrollVertically()) {
            centerView = findCenterView(layoutManager, getVerticalHelper(layoutManager));
        } else if (layoutManager.canScrollHorizontally()) {
            centerView = findCenterView(layoutManager, getHorizontalHelper(layoutManager));
        }
        return centerView;
    }

    @Override
    public final int findTargetSnapPosition(androidx.recyclerview.widget.h layoutManager, int velocityX, int velocityY) {
        int itemCount = layoutManager.getItemCount();
        if (itemCount == 0) {
            return -1;
        }
        no1 helper;
        if (layoutManager.canScrollVertically()) {
            helper = getVerticalHelper(layoutManager);
        } else if (layoutManager.canScrollHorizontally()) {
            helper = getHorizontalHelper(layoutManager);
        } else {
            helper = null;
        }
        if (helper == null) {
            return -1;
        }
        View closestBefore = null;
        View closestAfter = null;
        int firstChildOffset = Integer.MAX_VALUE, lastChildOffset = Integer.MIN_VALUE;
        int childCount = layoutManager.getChildCount();
        for (int i = 0; i < childCount; ++i) {
            View child = layoutManager.getChildAt(i);
            if (child != null) {
                int offset = distanceFromCenter(child, helper);
                // A child exactly on the reference point (offset 0) qualifies for both sides. With
                // offsets -30, 20 and 80, closestBefore is the -30 child and closestAfter is the
                // 20 child.
                if (offset <= 0 && offset > lastChildOffset) {
                    lastChildOffset = offset;
                    closestBefore = child;
                }
                if (offset >= 0 && offset < firstChildOffset) {
                    firstChildOffset = offset;
                    closestAfter = child;
                }
            }
        }
        boolean scrollDirection;
        if (layoutManager.canScrollHorizontally()) {
            // A positive velocity on the scrolling axis means a forward fling.
            scrollDirection = (velocityX > 0);
        } else {
            scrollDirection = (velocityY > 0);
        }
        if (scrollDirection && closestAfter != null) {
            return layoutManager.getPosition(closestAfter);
        }
        if (!scrollDirection && closestBefore != null) {
            return layoutManager.getPosition(closestBefore);
        }
        // When the wanted side is empty, it falls back to the nearest view on the other side and
        // steps one position from it.
        View visible = (scrollDirection ? closestBefore : closestAfter);
        if (visible == null) {
            return -1;
        }
        int position = layoutManager.getPosition(visible);
        int lastItemCount = layoutManager.getItemCount();
        // A negative scroll vector towards the last item means the layout is reversed.
        boolean reverseLayout = false;
        if (layoutManager instanceof kx1) {
            PointF vector = ((kx1) layoutManager).computeScrollVectorForPosition(lastItemCount - 1);
            if (vector != null && (vector.x < 0.0F || vector.y < 0.0F)) {
                reverseLayout = true;
            }
        }
        // Steps -1 when reverseLayout equals scrollDirection, and +1 otherwise. From position 7, a
        // forward fling targets 8 in a normal layout and 6 in a reversed one.
        int targetPos = (position + ((reverseLayout == scrollDirection) ? -1 : 1));
        // A step past either end of the adapter gives -1, meaning no target.
        if (targetPos < 0 || targetPos >= itemCount) {
            return -1;
        }
        return targetPos;
    }
}
