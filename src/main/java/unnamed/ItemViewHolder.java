package unnamed;

import android.view.View;

/**
 * Row holder of the voice-message list; the same as ItemHolder.
 */
public class ItemViewHolder extends ItemHolder {
    public ItemViewHolder(View itemView) {
        super(itemView);
    }
}
