/*
 * Enables drag-to-reorder in every direction on a list backed by the common adapter's items list,
 * with swiping turned off. A move is applied by shifting the dragged item one step at a time
 * through the list and then notifying the adapter once. Some view types are refused as drag source
 * or drop target. The row being dragged is enlarged, and it is scaled back whenever the selection
 * changes or ends.
 */
package com.garrolix.aextrator.misc;

import unnamed.Logger;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.garrolix.libs.android.common.adapter.CommonRecycleViewAdapter;

import java.util.Collections;
import java.util.List;

public class VoiceItemDragSortCallback extends ItemTouchHelper.Callback
{
    public static final Logger logger = Logger.getLogger(VoiceItemDragSortCallback.class, Logger.DEFAULT);

    public CommonRecycleViewAdapter<?> adapter = null;
    /**
     * Kept between onSelectedChanged calls so the previous row can be scaled back when the
     * selection moves or ends.
     */
    public RecyclerView.ViewHolder selectedViewHolder = null;

    public VoiceItemDragSortCallback(CommonRecycleViewAdapter<?> adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public boolean canDropOver(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder fromViewHolder, @NonNull RecyclerView.ViewHolder toViewHolder)
    {
        // A drop is refused when the dragged row has type 2 or 3, or when the target has type 2 or
        // 5.
        boolean fromIsTitle = fromViewHolder.getItemViewType() == 3 || fromViewHolder.getItemViewType() == 2;
        boolean toIsTitle = toViewHolder.getItemViewType() == 5 || toViewHolder.getItemViewType() == 2;

        boolean res = fromIsTitle || toIsTitle;
        return !res;
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target)
    {
        int fromPosition = viewHolder.getAdapterPosition();// 得到拖动ViewHolder的position
        int toPosition = target.getAdapterPosition();// 得到目标ViewHolder的position

        List<?> list = adapter.items;

        // Adjacent swaps shift every item between the two positions by one step instead of
        // exchanging just the ends: moving index 1 to 4 turns A B C D E into A C D E B.
        if (fromPosition < toPosition)
        {
            for (int i = fromPosition; i < toPosition; i++)
            {
                Collections.swap(list, i, i + 1);
            }
        }
        else
        {
            for (int i = fromPosition; i > toPosition; i--)
            {
                Collections.swap(list, i, i - 1);
            }
        }

        // A single move notification matches this shift, so the view animates the move without
        // rebinding the whole list.
        adapter.notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction)
    {

    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder)
    {
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        // Swipe flags are zero, so no swipe gesture is ever recognised and onSwiped is not
        // reached.
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState)
    {
        super.onSelectedChanged(viewHolder, actionState);
        // ItemTouchHelper passes null when a drag ends, so the last row is restored and nothing
        // stays selected.
        if (null != selectedViewHolder)
        {
            selectedViewHolder.itemView.setScaleX(1.0f);
            selectedViewHolder.itemView.setScaleY(1.0f);
        }
        selectedViewHolder = viewHolder;
        if (null != selectedViewHolder)
        {
            selectedViewHolder.itemView.setScaleX(1.2f);
            selectedViewHolder.itemView.setScaleY(1.2f);
        }
    }
}
