package unnamed;

import androidx.recyclerview.widget.ItemTouchHelper;

/**
 * Drag-to-reorder for the MP3-to-SLK list.
 */
public class DragHelper extends ItemTouchHelper {
    public DragHelper(DragCallback callback) {
        super(callback);
    }
}
