package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import com.garrolix.libs.android.common.imagepicker.activity.FileExplorerActivity;

/**
 * Tap on a file explorer row: opens a folder or toggles the selection of a file.
 */
public final class SelectClickListener implements View.OnClickListener {

    public final ListAdapter adapter;
    public final FileItem item;
    public final int position;

    public SelectClickListener(ListAdapter adapter, FileItem item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        FileExplorerActivity activity = activityOf(v);
        if (activity != null) {
            activity.handleItemClick(item, position);
        }
    }

    /** The explorer screen a row view belongs to. */
    public static FileExplorerActivity activityOf(View view) {
        Context context = view.getContext();
        while (!(context instanceof FileExplorerActivity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof FileExplorerActivity ? (FileExplorerActivity) context : null;
    }
}
