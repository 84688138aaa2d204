package com.garrolix.libs.android.common.activity;

import java.util.List;

public final class FileAdapterRefreshTask implements Runnable{
    public final int mode;
    public final FileLibraryActivity activity;
    public final List items;
    public FileAdapterRefreshTask( FileLibraryActivity activity , List items, int mode){
        this.mode = mode;
        this.activity = activity;
        this.items = items;
    }
    @Override
    public final void run() {
        // Mode 0 or 1 only resyncs the selected count with items. Any other mode empties items and
        // reloads rootPath.
        switch (this.mode) {
            case 0:
                this.activity.selectedAdapter.updateCount( this.items.size());
                return;
            case 1:
                this.activity.selectedAdapter.updateCount( this.items.size());
                return;
            default:
                this.items.clear();
                // The refresh indicator shows while the reload runs.
                this.activity.refreshLayout.setRefreshing(true);
                this.activity.fileLoader.scanDirectory( this.activity.rootPath);
                return;
        }
    }
}
