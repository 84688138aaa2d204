package unnamed;

/**
 * Drag-to-reorder for the SLK-to-MP3 list.
 */
public final class DragTouchHelper extends DragHelper {
    public DragTouchHelper(DragCallback callback) {
        super(callback);
    }
}
