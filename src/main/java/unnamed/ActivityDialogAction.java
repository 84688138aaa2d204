/*
 * Handles a button press in one of the file library's dialogs, choosing its work by the action
 * code given at construction. Each branch acts on the held FileLibraryActivity: it stores the sort
 * choice, opens settings, or deletes files. The sort and delete branches end by reloading the list
 * with loadFiles.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.garrolix.libs.android.common.activity.FileLibraryActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialog buttons of the file library. 0: a sort method was chosen; 1: open the all-files access
 * settings; 3: delete the selected files.
 */
public final class ActivityDialogAction implements DialogInterface.OnClickListener {

    public final FileLibraryActivity activity;
    public final int action;

    public ActivityDialogAction(FileLibraryActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any action other than 0 or 1 falls to the delete branch, not only 3.
        switch (action) {
            case 0:
                // which is the position in lib_common_sort_methods, which is also the sort id.
                MainHandlerHolder.getPreferences((BaseApplication) activity.getApplication()).edit()
                        .putInt("LIB_COMMON_SORT_METHOD_ID", which).apply();
                // The comparator is set before loadFiles, so the reloaded list already uses the
                // new order.
                activity.sortComparator = FileLibraryActivity.createComparator(which);
                dialog.dismiss();
                activity.loadFiles();
                return;
            case 1:
                // The per-app settings page is tried first; if starting it throws, the general
                // all-files access list opens instead.
                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                        Uri.parse("package:" + activity.getPackageName()));
                try {
                    activity.startActivity(intent);
                } catch (Exception e) {
                    activity.startActivity(new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION));
                }
                return;
            default: {
                List<FileItem> selected = activity.selectedAdapter.items;
                // The loop runs over a copy of the selection list. Each delete result is ignored,
                // so loadFiles shows whatever is still on disk.
                for (FileItem item : new ArrayList<>(selected)) {
                    item.file.delete();
                }
                selected.clear();
                activity.selectedAdapter.notifyDataSetChanged();
                activity.selectedView.setVisibility(View.GONE);
                activity.loadFiles();
                return;
            }
        }
    }
}
