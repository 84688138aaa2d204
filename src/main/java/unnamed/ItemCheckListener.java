/*
 * Passes a picker row's check-box change to the owning PickSpecifyExtFileActivity. It sends the
 * row's check box, cover view, media file and the new checked state, and that activity selects or
 * drops the file.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.garrolix.libs.android.common.imagepicker.activity.PickSpecifyExtFileActivity;

/**
 * Check box of a file picker row: checking selects the file, unchecking drops it.
 */
public final class ItemCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final BaseListAdapter adapter;
    public final CheckBox checkBox;
    public final View cover;
    public final MediaFile mediaFile;

    public ItemCheckListener(BaseListAdapter adapter, CheckBox checkBox, View cover, MediaFile mediaFile) {
        this.adapter = adapter;
        this.checkBox = checkBox;
        this.cover = cover;
        this.mediaFile = mediaFile;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Context context = buttonView.getContext();
        // A view's context may be a wrapper around the activity, for example a themed one. The
        // loop unwraps base contexts until it reaches the activity or a context that wraps
        // nothing.
        while (!(context instanceof PickSpecifyExtFileActivity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        // When no picker activity is found up the chain, the change is ignored.
        if (context instanceof PickSpecifyExtFileActivity) {
            ((PickSpecifyExtFileActivity) context).toggleSelection(checkBox, cover, mediaFile, isChecked);
        }
    }
}
