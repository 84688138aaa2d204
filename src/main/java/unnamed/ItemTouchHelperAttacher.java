/*
 * Installs drag handling by constructing with the given callback and attaching to a RecyclerView.
 */
package unnamed;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Attaches drag handling (ItemTouchCallback) to a list.
 */
public final class ItemTouchHelperAttacher extends ItemTouchHelper {
    public ItemTouchHelperAttacher(ItemTouchCallback callback) {
        super(callback);
    }

    /**
     * Calling this again with another view moves the handling to that list.
     */
    public void attachTo(RecyclerView recyclerView) {
        attachToRecyclerView(recyclerView);
    }
}
