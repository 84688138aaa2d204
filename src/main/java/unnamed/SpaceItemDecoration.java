package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts a gap of the given size (px) between list or grid items. By default every item gets half
 * of it on every side. Once includeEdge, vertical or includeLR is set, the gap goes only along the
 * list: between neighbours, plus before the first and after the last item when includeEdge is
 * true. vertical = false (also written includeLR = false) marks a horizontal list.
 */
public final class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    public final int space;
    public boolean includeEdge = false;
    public boolean vertical = true;
    public boolean includeLR = true;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        boolean linear = includeEdge || !vertical || !includeLR;
        if (!linear) {
            int half = space / 2;
            outRect.set(half, half, half, half);
            return;
        }
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        int before = position == 0 ? (includeEdge ? space : 0) : space;
        int after = position == count - 1 && includeEdge ? space : 0;
        if (vertical && includeLR) {
            outRect.set(0, before, 0, after);
        } else {
            outRect.set(before, 0, after, 0);
        }
    }
}
