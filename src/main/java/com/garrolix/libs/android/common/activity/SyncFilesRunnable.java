/*
 * Toggles each list-adapter item in the selected adapter's items, removing those already selected
 * and appending the rest, and posts one update action per change; it then posts a grid and list
 * redraw, refreshes the list and hides the progress dialog.
 */
package com.garrolix.libs.android.common.activity;

import unnamed.ActionRunnable;
import unnamed.ViewUpdateAction;
import unnamed.FileItem;

import java.util.List;

public class SyncFilesRunnable implements Runnable {
    public final FileLibraryActivity activity;

    @Override
    public void run() {
        activity.runOnSafeUiThread(new Runnable() {
            @Override
            public void run() {
                final List<FileItem> sitlist = activity.selectedAdapter.items;
                final List<FileItem> ilist = activity.listAdapter.items;
                // A null item list skips the toggle entirely, but the selected list itself must be
                // non-null.
                if (ilist != null) {
                    for (FileItem i : ilist) {
                        if (sitlist.contains(i)) {
                            // The index is read before removal, because removing shifts later
                            // items down and the item's old position would be lost.
                            int idx = sitlist.indexOf(i);
                            sitlist.remove(i);
                            activity.runOnSafeUiThread(new ViewUpdateAction(SyncFilesRunnable.this, idx, 1));
                        } else {
                            sitlist.add(i);
                            activity.runOnSafeUiThread(new ActionRunnable(SyncFilesRunnable.this, sitlist, 24));
                        }
                    }
                }
            }
        });
        activity.runOnSafeUiThread(new StopServicesTask(activity));
        activity.refreshList();
        activity.hideProgressDialog();
    }

    public SyncFilesRunnable(FileLibraryActivity activity) {
        this.activity = activity;
    }
}
