/*
 * Hooks into an ItemTouchHelper so that dragging a row over another swaps the two in the adapter's
 * items list and tells the adapter the row moved. Only vertical drags are allowed.
 */
package unnamed;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

/**
 * Lets the user drag list rows up and down to change their order.
 */
public final class DragCallback extends ItemTouchHelper.Callback {
    public final ListItemBinder adapter;

    public DragCallback(ListItemBinder adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // The swipe flags are 0, so swiping is off and onSwiped has nothing to do.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
        List items = adapter.items;
        int fromPosition = from.getAdapterPosition();
        int toPosition = to.getAdapterPosition();
        // An adapter position can be -1 while a layout is pending, or past the end if the list
        // changed; such a move is refused.
        if (fromPosition < 0 || toPosition < 0 || fromPosition >= items.size() || toPosition >= items.size()) {
            return false;
        }
        // The list is changed before notifyItemMoved, so data and views stay in step: dragging row
        // 2 onto row 3 swaps the items at 2 and 3.
        Collections.swap(items, fromPosition, toPosition);
        adapter.notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
