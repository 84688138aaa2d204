package unnamed;

import android.view.View;

/**
 * Delete button of a tags-screen row: removes the file from the list.
 */
public final class AudioDeleteListener implements View.OnClickListener {
    public final ListItemBinder binder;
    public final int position;
    public final TagItem item;

    public AudioDeleteListener(ListItemBinder binder, int position, TagItem item) {
        this.binder = binder;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        binder.items.remove(item);
        binder.notifyDataSetChanged();
    }
}
