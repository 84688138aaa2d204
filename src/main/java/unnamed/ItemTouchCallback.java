/*
 * Drag rules for the voice-message list used by ItemTouchHelper. Only rows whose rank is 1 can be
 * picked up, and they move only vertically. A dragged row can only swap with another rank-1 row,
 * so rows of any other rank keep their places. Swiping is turned off.
 */
package unnamed;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

/**
 * Lets the user drag voice-message rows up and down to change the order they are joined in.
 * Headers and ad rows stay where they are.
 */
public final class ItemTouchCallback extends ItemTouchHelper.Callback {
    public static final Object shared = new Object();

    /**
     * Its items list is both read and reordered here, so every item must be an AudioRecord2.
     */
    public final VoiceMsgItemBinder adapter;

    public ItemTouchCallback(VoiceMsgItemBinder adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int position = viewHolder.getAdapterPosition();
        List data = adapter.items;
        // Positions outside the list, which a holder being removed can report, get no movement
        // flags, and neither do rows whose rank is not 1.
        if (position < 0 || position >= data.size() || ((AudioRecord2) data.get(position)).rank != 1) {
            return 0;
        }
        // The second argument is 0, so no swipe directions are allowed.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
        List data = adapter.items;
        int fromPosition = from.getAdapterPosition();
        int toPosition = to.getAdapterPosition();
        // Returning false leaves the dragged row in place when the target is out of range or is
        // not a rank-1 row.
        if (fromPosition < 0 || toPosition < 0 || fromPosition >= data.size() || toPosition >= data.size()
                || ((AudioRecord2) data.get(toPosition)).rank != 1) {
            return false;
        }
        // The backing list is reordered first and the adapter is told after, so the displayed
        // order matches the data.
        Collections.swap(data, fromPosition, toPosition);
        adapter.notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
