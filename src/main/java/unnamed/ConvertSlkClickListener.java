package unnamed;

import android.view.View;

import com.garrolix.aextrator.activity.AESlkToMp3Activity;

/**
 * Buttons of an SLK-to-MP3 list row: 0 plays the file (converted copy or a fresh decode of the
 * source), 1 removes it from the list.
 */
public final class ConvertSlkClickListener implements View.OnClickListener {
    public final ListItemBinder binder;
    public final AudioItem item;
    public final int index;

    public ConvertSlkClickListener(ListItemBinder binder, AudioItem item, int index) {
        this.binder = binder;
        this.item = item;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        AESlkToMp3Activity activity = (AESlkToMp3Activity) binder.host;
        if (index == 0) {
            AESlkToMp3Activity.onAudioItemClick(activity, item);
            return;
        }
        activity.items.remove(item);
        int position = binder.items.indexOf(item);
        if (position >= 0) {
            binder.items.remove(item);
            binder.notifyItemRemoved(position);
        }
        activity.emptyTipsView.setVisibility(binder.items.size() > 0 ? View.GONE : View.VISIBLE);
    }
}
