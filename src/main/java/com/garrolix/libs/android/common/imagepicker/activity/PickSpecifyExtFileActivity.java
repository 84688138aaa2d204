/*
 * Lets the user pick files that match a set of extensions: onCreate reads the extensions, a search
 * root and exclude paths from the launching intent, builds one adapter for the files of the
 * current folder and one for the folder list, and hands scanning to a FilePickPresenter. Scan
 * results come back through onFoldersLoaded, which posts a FoldersUpdateTask to the UI thread, and
 * switchFolder swaps the file list's items. The selection is kept only as path strings in
 * selectedPaths, which the row binder, the click handlers and the finish menu title all read.
 * finishItem is set only in onCreateOptionsMenu, so updateFinishTitle needs the menu to exist
 * first.
 */
package com.garrolix.libs.android.common.imagepicker.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fuyou.aextrator.R;

import unnamed.StorageUtils;
import unnamed.BaseListAdapter;
import unnamed.ImageLoader;
import unnamed.ImageOptions;
import unnamed.CancelPermissionAction;
import unnamed.FileScanTask;
import unnamed.FolderScanTask;
import unnamed.FoldersUpdateTask;
import unnamed.ItemCheckListener;
import unnamed.OpenSettingsAction;
import unnamed.PermissionRequestTask;
import unnamed.MediaFile;
import unnamed.MediaFolder;
import unnamed.FileSearchTask;
import unnamed.FilePickPresenter;
import unnamed.PickPresenter;
import unnamed.FilePickView;
import unnamed.Logger;
import unnamed.ViewHolder;
import unnamed.StringUtils;
import unnamed.TaskExecutor;

import java.util.ArrayList;
import java.util.List;

public class PickSpecifyExtFileActivity extends AbstractPickFileActivity implements FilePickView, AdapterView.OnItemClickListener, View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Set once in the static block, which copies Logger.globalEnabled when the class loads, so
     * later changes to that flag do not reach this logger.
     */
    public static final Logger logger;

    static {
        boolean enabled = Logger.globalEnabled;
        Logger log = new Logger(PickSpecifyExtFileActivity.class.getSimpleName());
        log.enabled = enabled;
        logger = log;
    }

    /**
     * Declared as PickPresenter but created as a FilePickPresenter, and onRefresh and
     * onPermissionSuccess cast it back to reach context, view and deepSearch.
     */
    public PickPresenter presenter = null;

    public ListView fileListView = null;
    public BaseListAdapter<MediaFile> fileAdapter = null;

    public ListView folderListView = null;
    public BaseListAdapter<MediaFolder> folderAdapter = null;

    public TextView foldersButton = null;
    public TextView selectAllButton = null;
    public TextView reverseButton = null;
    public View folderPanel = null;

    public SwipeRefreshLayout refreshLayout = null;

    public MenuItem finishItem = null;

    /**
     * Compared by reference in the folder row binder to decide which row shows its check box.
     */
    public MediaFolder currentFolder = null;
    /**
     * Holds file paths rather than MediaFile objects, so a file stays selected across folder
     * switches and row rebinding; toggleSelection adds a path only when it is absent, so entries
     * never repeat.
     */
    public List<String> selectedPaths = new ArrayList<>();
    public String[] extensions = null;
    public String searchRootPath = null;

    public ViewGroup adContainer;

    public String[] excludePaths = null;

    @Override
    public int getLayoutId() {
        return R.layout.lib_common_activity_pick_file;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initToolbar();
        setTitle(R.string.lib_common_wjxzt);

        fileListView = getView(R.id.listView);
        foldersButton = getView(R.id.btn_folders);
        folderPanel = getView(R.id.ll_folders);
        folderListView = getView(R.id.lv_folders);
        selectAllButton = getView(R.id.btn_all);
        reverseButton = getView(R.id.btn_reverse);
        refreshLayout = getView(R.id.srl);
        adContainer = getView(R.id.ll_ad);

        foldersButton.setOnClickListener(this);
        selectAllButton.setOnClickListener(this);
        reverseButton.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        fileListView.setOnItemClickListener(this);
        folderListView.setOnItemClickListener(this);

        extensions = getIntent().getStringArrayExtra("KEY_EXTENTIONS");
        searchRootPath = getIntent().getStringExtra("DEEP_SEARCH_ROOT_PATH");
        excludePaths = getIntent().getStringArrayExtra("DEEP_SEARCH_EXCLUDE_PATHS");
        // Without at least one extension there is nothing to match, so the pick is cancelled and
        // the rest of setup, including both adapters and the presenter, is skipped.
        if (extensions == null || extensions.length <= 0) {
            cancelPick();
            return;
        }

        // A missing or empty root falls back to the external storage root for the deep search.
        if (StringUtils.isEmpty(searchRootPath)) {
            searchRootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        }

        int pickFolderItemSize = getResources().getDimensionPixelOffset(R.dimen.lib_common_pick_folder_item_size);
        // Square thumbnail size for file rows, taken from the folder item dimension.
        final ImageOptions folderImageSize = new ImageOptions(pickFolderItemSize, pickFolderItemSize);
        fileAdapter = new BaseListAdapter<MediaFile>(this, R.layout.lib_common_activity_pick_file_item) {
            @Override
            public void bindItem(ViewHolder holder, MediaFile mediaFile, int position) {
                ImageView iv_image = holder.findView(R.id.iv_image);
                TextView tv_name = holder.findView(R.id.tv_name);
                TextView tv_path = holder.findView(R.id.tv_path);
                CheckBox cb_selected = holder.findView(R.id.cb_selected);
                View v_cover = holder.findView(R.id.v_cover);

                int pick_file_icon_height = getResources().getDimensionPixelOffset(R.dimen.lib_common_pick_file_icon_height);

                // The listener is replaced before setChecked, so a recycled check box never
                // reports a change for the file its previous row showed.
                cb_selected.setOnCheckedChangeListener(new ItemCheckListener(this, cb_selected, v_cover, mediaFile));
                // The checked state is rebuilt from selectedPaths on every bind because list rows
                // are reused for different files.
                boolean selected = selectedPaths.contains(mediaFile.path);
                cb_selected.setChecked(selected);
                tv_name.setText(mediaFile.name);
                tv_path.setText(mediaFile.path);

                // A file with a thumbnail path shows the loaded image; otherwise it gets the icon
                // resource the MediaFile supplies.
                if (StringUtils.isNotEmpty(mediaFile.thumbnail)) {
                    ImageLoader.displayPath(mediaFile.thumbnail, iv_image, folderImageSize);
                } else {
                    iv_image.setImageResource(mediaFile.getIconRes());
                }
            }
        };
        fileListView.setAdapter(fileAdapter);

        int folderItemSize = getResources().getDimensionPixelOffset(R.dimen.lib_common_pick_folder_item_size);
        final ImageOptions folderCoverSize = new ImageOptions(folderItemSize, folderItemSize);
        folderAdapter = new BaseListAdapter<MediaFolder>(this, R.layout.lib_common_activity_pick_folder_item) {
            @Override
            public void bindItem(ViewHolder holder, MediaFolder mediaFolder, int position) {
                ImageView iv_image = holder.findView(R.id.iv_image);
                TextView tv_folder_name = holder.findView(R.id.tv_folder_name);
                TextView tv_pic_number = holder.findView(R.id.tv_pic_number);
                CheckBox cb_check = holder.findView(R.id.cb_check);

                // Only the folder that switchFolder last stored shows its check box.
                if (currentFolder == mediaFolder) {
                    cb_check.setVisibility(View.VISIBLE);
                } else {
                    cb_check.setVisibility(View.GONE);
                }

                tv_folder_name.setText(mediaFolder.name);
                // The count passed to the string is the number of files held in this folder.
                tv_pic_number.setText(getString(R.string.lib_common_jgwj, mediaFolder.files.size()));
                int pickFolderItemSize = getResources().getDimensionPixelOffset(R.dimen.lib_common_pick_folder_item_size);
                if (StringUtils.isNotEmpty(mediaFolder.coverPath)) {
                    ImageLoader.displayPath(mediaFolder.coverPath, iv_image, folderCoverSize);
                } else {
                    iv_image.setImageResource(mediaFolder.iconRes);
                }
            }
        };
        folderListView.setAdapter(folderAdapter);

        // maxSelectCount of zero or less means no limit, as toggleSelection and updateFinishTitle
        // also treat it; with a limit, the two bulk buttons are hidden.
        if (maxSelectCount > 0) {
            selectAllButton.setVisibility(View.GONE);
            reverseButton.setVisibility(View.GONE);
        }

        // Created only after extensions are set, since onPermissionSuccess passes them to the
        // search task.
        presenter = new FilePickPresenter(getApp(), this);
        checkPermissionsAndPick();
    }

    @Override
    public void onRefresh() {
        // Permission checks run in order: the runtime storage permission, then all-files access;
        // failing either stops before any search starts.
        boolean permissionAccepted = false;
        //系统版本不高于28 就不用动态授权
        if (Build.VERSION.SDK_INT <= 28) {
            permissionAccepted = true;
        } else if (StorageUtils.hasStoragePermission(((FilePickPresenter) presenter).context)) {
            permissionAccepted = true;
        }
        if (!permissionAccepted) {
            runOnSafeUiThread(new PermissionRequestTask(this));
            return;
        }

        // On Android 11 and later with a target of 11 or higher, all-files access is also
        // required; for example SDK 30 with target 30 and no manager access shows the alert and
        // does not search.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            int targetSdkVersion = getApplicationInfo().targetSdkVersion;
            if (targetSdkVersion >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
                alert(R.string.lib_common_ts, R.string.lib_common_cczxyswjqfwqx,
                        R.string.lib_common_qd, new OpenSettingsAction(this),
                        R.string.lib_common_qx, new CancelPermissionAction(this));
                return;
            }
        }

        // Unlike the first load, a refresh searches from searchRootPath and passes the exclude
        // paths.
        toast(R.string.lib_common_zzsdsstp);
        ((FilePickPresenter) presenter).deepSearch(extensions, searchRootPath, excludePaths);
    }

    @Override
    public void onClick(View v) {
        // The folders button toggles the panel; the other two buttons show the progress dialog and
        // then run their task on TaskExecutor.executor, off the UI thread.
        if (v == foldersButton) {
            if (folderPanel.getVisibility() == View.VISIBLE) {
                hideFolderPanel();
            } else {
                Animation animation = AnimationUtils.loadAnimation(PickSpecifyExtFileActivity.this, R.anim.lib_common_slide_in_from_bottom);
                folderPanel.setVisibility(View.VISIBLE);
                folderPanel.startAnimation(animation);
            }
        } else if (v == selectAllButton) {
            showProgressDialog();
            FolderScanTask folderMenuTask = new FolderScanTask(this);
            TaskExecutor.executor.submit(folderMenuTask);
        } else if (v == reverseButton) {
            showProgressDialog();
            FileScanTask fileSearchTask = new FileScanTask(this);
            TaskExecutor.executor.submit(fileSearchTask);
        }
    }

    public final void hideFolderPanel() {
        Animation animation = AnimationUtils.loadAnimation(PickSpecifyExtFileActivity.this, R.anim.lib_common_slide_out_to_bottom);
        // The panel stays visible while the slide-out runs and becomes GONE only in
        // onAnimationEnd, so the animation can be seen.
        folderPanel.setVisibility(View.VISIBLE);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                folderPanel.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        folderPanel.startAnimation(animation);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (parent == fileListView) {
            ImageView iv_image = view.findViewById(R.id.iv_image);
            CheckBox cb_selected = view.findViewById(R.id.cb_selected);
            View v_cover = view.findViewById(R.id.v_cover);
            MediaFile mediaFile = fileAdapter.items.get(position);
            // The new state is the inverse of what selectedPaths holds, not of the check box, so a
            // row rebound with a stale box still toggles correctly.
            boolean selected = !selectedPaths.contains(mediaFile.path);
            toggleSelection(cb_selected, v_cover, mediaFile, selected);
        } else if (parent == folderListView) {
            // The panel closes before the folder's files replace the list.
            hideFolderPanel();
            switchFolder(folderAdapter.items.get(position));
        }
    }

    /**
     * Applies a requested state to one row and to selectedPaths, then refreshes the finish title;
     * the cover view is always hidden.
     */
    public final void toggleSelection(CheckBox cb_selected, View v_cover, MediaFile mediaFile, boolean selected) {
        cb_selected.setChecked(selected);
        v_cover.setVisibility(View.GONE);
        if (selectedPaths.contains(mediaFile.path) != selected) {
            if (selected) {
                // At the limit the call repeats itself with false: the box is unchecked, the path
                // is absent so nothing changes, and a toast shows the limit. For example, with a
                // limit of 3 and 3 paths selected, a fourth stays unselected.
                if (maxSelectCount > 0 && selectedPaths.size() >= maxSelectCount) {
                    toggleSelection(cb_selected, v_cover, mediaFile, false);
                    toast(getString(R.string.lib_common_nzdxzjztp, maxSelectCount));
                } else {
                    selectedPaths.add(mediaFile.path);
                }
            } else {
                selectedPaths.remove(mediaFile.path);
            }
        }
        updateFinishTitle();
    }

    public final void switchFolder(MediaFolder folder) {
        currentFolder = folder;
        // The adapter now uses the folder's own list object, so both see the same items.
        fileAdapter.items = currentFolder.files;
        fileAdapter.notifyDataSetChanged();
        // The folder list is refreshed too, so its check box moves to the new current folder.
        folderAdapter.notifyDataSetChanged();

        foldersButton.setText(folder.name);

        setTitle(folder.name);
    }

    @Override
    public void onFoldersLoaded(List<MediaFolder> mediaFolderList) {
        // May be called off the UI thread, so the update is posted through runOnSafeUiThread.
        runOnSafeUiThread(new FoldersUpdateTask(this, mediaFolderList));
    }

    @Override
    public void onPermissionSuccess() {
        // Shows the progress dialog through the presenter's view, then searches by extensions
        // alone on the background executor; root and exclude paths are not passed here.
        FilePickPresenter filePickPresenter = (FilePickPresenter) presenter;
        filePickPresenter.view.showProgressDialog();
        FileSearchTask fileSearchTask = new FileSearchTask(filePickPresenter, extensions);
        TaskExecutor.executor.submit(fileSearchTask);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_finish) {
            // An empty selection only shows a toast; otherwise the paths are copied in selection
            // order into an array for finishWithPaths.
            if (selectedPaths.size() <= 0) {
                toast(R.string.lib_common_nmyxzrhtp);
            } else {
                String[] selectedFilePaths = new String[selectedPaths.size()];
                for (int i = 0; i < selectedPaths.size(); i++) {
                    selectedFilePaths[i] = selectedPaths.get(i);
                }
                finishWithPaths(selectedFilePaths);
            }
        }
        // The superclass result is returned whether or not the finish item was handled.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.lib_common_menu_pick_image, menu);
        // finishItem stays null until this runs, so updateFinishTitle depends on it.
        finishItem = menu.findItem(R.id.menu_finish);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open folder panel and only cancels the pick when the panel is not
        // visible.
        if (folderPanel.getVisibility() == View.VISIBLE) {
            hideFolderPanel();
        } else {
            cancelPick();
        }
    }

    /**
     * Posts the title change to the UI thread; with a limit of 9 and 2 paths selected the title is
     * the lib_common_qd text followed by "(2/9)", and without a limit it is followed by "(2)".
     */
    public void updateFinishTitle() {
        runOnSafeUiThread(new Runnable() {
            @Override
            public void run() {
                if (maxSelectCount > 0) {
                    finishItem.setTitle(getString(R.string.lib_common_qd) + "(" + selectedPaths.size() + "/" + maxSelectCount + ")");
                } else {
                    finishItem.setTitle(getString(R.string.lib_common_qd) + "(" + selectedPaths.size() + ")");
                }
            }
        });
    }

}
