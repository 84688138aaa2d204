package unnamed;

import android.view.View;

/**
 * Bounds of a RecyclerView's children as its layout manager sees them (a library internal).
 */
public interface ChildBoundsCallback {
    int getStartEdge(View view);

    int getStartPadding();

    int getContentWidth();

    View getChildView(int index);

    int getEndOffset(View view);
}
