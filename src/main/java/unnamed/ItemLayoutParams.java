package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Layout parameters of a RecyclerView child, with its margins.
 */
public class ItemLayoutParams extends RecyclerView.LayoutParams {
    public ItemLayoutParams(int width, int height) {
        super(width, height);
    }
}
