package unnamed;

import android.view.View;

import com.garrolix.aextrator.activity.AEMd5ChangeActivity;

/**
 * Buttons of an MD5 list row: 0 plays the file in the player the settings choose (ActionTask kind
 * 27), 1 removes it from the list (only while waiting).
 */
public final class Md5ClickListener implements View.OnClickListener {
    public final ListItemBinder binder;
    public final Md5Item item;
    public final int index;

    public Md5ClickListener(ListItemBinder binder, Md5Item item, int index) {
        this.binder = binder;
        this.item = item;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        AEMd5ChangeActivity activity = (AEMd5ChangeActivity) binder.host;
        if (index == 0) {
            activity.showProgressDialog();
            TaskExecutor.execute(new ActionTask(activity, item, 27));
            return;
        }
        activity.items.remove(item);
        binder.items.remove(item);
        binder.notifyDataSetChanged();
    }
}
