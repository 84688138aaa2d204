/*
 * Activity that lets the user browse storage and pick either files or a single folder, then hands
 * back their paths. onCreate reads the intent options, builds two lists that share state (the
 * current folder's listing and the selection, backed by selectedItems) and creates the presenter.
 * Listings are requested with presenter.listFiles(currentFolder, pickFolder) and come back through
 * updateList, which filters and sorts them and passes the result to UpdateListRunnable through
 * runOnSafeUiThread. handleItemClick either enters a folder, saving the old scroll position, or
 * toggles a file's selection. The finish menu item returns paths through finishWithPaths, and
 * onPermissionSuccess starts the first listing once storage access is confirmed.
 */
package com.garrolix.libs.android.common.imagepicker.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fuyou.aextrator.R;
import com.garrolix.libs.android.common.widgets.IconTextView;

import unnamed.ListAdapter;
import unnamed.ListItem;
import unnamed.ViewHolder;
import unnamed.ImageLoader;
import unnamed.ImageOptions;
import unnamed.SelectClickListener;
import unnamed.RemoveClickListener;
import unnamed.ReverseClickListener;
import unnamed.RemoveAllClickListener;
import unnamed.AllClickListener;
import unnamed.SelectedLayoutClickListener;
import unnamed.UpdateListRunnable;
import unnamed.MenuActionClickListener;
import unnamed.PermissionGrantListener;
import unnamed.SelectedButtonClickListener;
import unnamed.PermissionCancelListener;
import unnamed.FileItem;
import unnamed.DateComparator;
import unnamed.NameComparator;
import unnamed.SizeComparator;
import unnamed.FileExplorerPresenter;
import unnamed.FileExplorerPresenterImpl;
import unnamed.FileExplorerView;
import unnamed.Logger;
import unnamed.FileUtils;
import unnamed.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FileExplorerActivity extends AbstractPickFileActivity implements SwipeRefreshLayout.OnRefreshListener, FileExplorerView {
    public static final Logger LOGGER = Logger.getLogger("FileExplorerActivity");

    public ViewGroup adContainer=null;
    public SwipeRefreshLayout swipeRefreshLayout = null;
    public RecyclerView filesRecyclerView = null;
    public View selectedLayout = null;
    public RecyclerView selectedRecyclerView = null;
    public Button selectedButton = null;
    public View reverseButton = null;
    public View allButton = null;
    public TextView selectedLabel = null;
    public TextView removeAllText = null;
    public View allLayout = null;
    /**
     * Set from the PICK_FOLDER intent extra. When true, updateList drops files from listings, the
     * select-all layout is hidden, and finishing returns the current folder instead of a
     * selection.
     */
    public boolean pickFolder = false;
    /**
     * Time in milliseconds of the last back press that showed the exit toast. It starts at 0, so
     * the first press always shows the toast instead of exiting.
     */
    public long lastBackPressTime = 0;
    /**
     * Picks the comparator in updateList: 2 is NameComparator(true), 3 and 4 are SizeComparator, 5
     * and 6 are DateComparator, and any other value, including the initial 1, is
     * NameComparator(false).
     */
    public int sortMode = 1;

    public ListAdapter<FileItem> fileAdapter = null;
    public ListAdapter<FileItem> selectedAdapter = null;

    /**
     * Null stands for the root listing, and a clicked directory with an empty path is mapped back
     * to null in handleItemClick.
     */
    public FileItem currentFolder = null;
    /**
     * Filtered listing in the order the presenter delivered it. updateList sorts a copy of it, not
     * this list, so onBackPressed reads element 0 in presenter order.
     */
    public List<FileItem> visibleItems = new ArrayList<>();
    /**
     * The same list object is assigned to selectedAdapter.items, so every add or remove here must
     * be followed by a matching notifyItem call on selectedAdapter.
     */
    public List<FileItem> selectedItems = new ArrayList<>();

    /**
     * Allowed file extensions, lowercased and without a leading dot. An empty set means every file
     * passes the filter.
     */
    public Set<String> extensions = new HashSet<>();

    public FileExplorerPresenter presenter = null;

    /**
     * Maps a folder path to the first visible row when that folder was left. Only positions above
     * 0 are kept.
     */
    public Map<String, Integer> scrollPositions = new HashMap<>();

    @Override
    public void onBackPressed() {
        long now = System.currentTimeMillis();
        long delta = now - lastBackPressTime;

        // A back entry at the top of the listing takes priority over exiting, so back first walks
        // up folders through handleItemClick.
        if (visibleItems != null && visibleItems.size() > 0) {
            FileItem first = visibleItems.get(0);
            if (first.isBack) {
                handleItemClick(first, 0);
                return;
            }
        }

        // Exiting needs two presses less than 1000 ms apart. For example, a press at t=5000 shows
        // the toast and stores 5000, then a press at t=5600 gives delta 600 and exits.
        if (delta < 1000) {
            super.onBackPressed();
        } else {
            Toast.makeText(this, R.string.lib_common_zayctcdqy, Toast.LENGTH_SHORT).show();
            lastBackPressTime = System.currentTimeMillis();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initToolbar();
        setTitle(R.string.lib_common_ccwz);

        pickFolder = getIntent().getBooleanExtra("PICK_FOLDER", false);

        String[] exts = getIntent().getStringArrayExtra("KEY_EXTENTIONS");
        // Each entry is trimmed and lowercased before its dot is stripped. For example, " .JPG "
        // becomes "jpg", while "." and "" are skipped and "png" is kept as is.
        if (exts != null && exts.length > 0) {
            for (String e : exts) {
                e = e.trim().toLowerCase();
                if (e.startsWith(".")) {
                    if (e.length() <= 1) continue;
                    e = e.substring(1);
                } else {
                    if (e.length() <= 0) continue;
                }
                extensions.add(e);
            }
        }

        adContainer=(ViewGroup)getView(R.id.ll_ad);

        swipeRefreshLayout = getView(R.id.srl_files);
        filesRecyclerView = getView(R.id.rv_files);
        selectedLayout = getView(R.id.rl_selected);
        selectedRecyclerView = getView(R.id.rv_selected);
        selectedButton = getView(R.id.btn_selected);
        reverseButton = getView(R.id.btn_reverse);
        allButton = getView(R.id.btn_all);
        selectedLabel = getView(R.id.tv_selected_label);
        removeAllText = getView(R.id.tv_remove_all);
        allLayout = getView(R.id.layout_all);

        if (pickFolder) {
            allLayout.setVisibility(View.GONE);
        }

        // Vertical list of files with dividers
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        filesRecyclerView.setLayoutManager(layoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);
        filesRecyclerView.addItemDecoration(dividerItemDecoration);
        // Binds a row of the current folder's listing: name, size (or a fixed label for
        // directories), date when lastModified is positive, icon and selection state.
        fileAdapter = new ListAdapter<FileItem>() {
            @Override
            public void bind(ViewHolder holder, ListItem item_ , int position, int viewType) {
                final FileItem fileItem = (FileItem) item_;
                holder.setText(R.id.tv_name, fileItem.name);
                if (fileItem.isDirectory) {
                    TextView textView = (TextView) holder.getView(R.id.tv_size);
                    textView.setText(R.string.lib_common_wjj);
                } else {
                    holder.setText(R.id.tv_size, FileUtils.formatFileSize(fileItem.size));
                }
                holder.setText(R.id.tv_date, fileItem.lastModified > 0 ? StringUtils.formatDate(new Date(fileItem.lastModified)) : "");

                ImageView ivIcon = (ImageView) holder.getView(R.id.iv_icon);
                // Rows are recycled, so the icon's bitmap, background and padding are reset before
                // this item's icon is applied. Otherwise a previous item's image or colour could
                // remain.
                ivIcon.setImageBitmap(null);
                ivIcon.setBackgroundColor(0);
                ivIcon.setBackground(null);
                int padding = getResources().getDimensionPixelSize(R.dimen.lib_common_file_explorer_icon_padding);
                ivIcon.setPadding(padding, padding, padding, padding);
                // An item with a url is loaded through ImageLoader without padding. Otherwise an
                // icon resource, if any, is shown on colorPrimary for directories or the item's
                // own colour for files.
                if (StringUtils.isNotEmpty(fileItem.url)) {
                    ivIcon.setPadding(0, 0, 0, 0);
                    ImageLoader.displayPath(fileItem.url, ivIcon, new ImageOptions(ivIcon.getWidth(), ivIcon.getHeight()));
                } else if (fileItem.getIconRes() > 0) {
                    ivIcon.setImageResource(fileItem.getIconRes());
                    ivIcon.setBackgroundColor(fileItem.isDirectory ? getResources().getColor(R.color.colorPrimary) : fileItem.getIconColor(getApplicationContext()));
                }

                View itvIcon = holder.getView(R.id.itv_icon);
                // contains relies on FileItem equality. A selected row is tinted with colorPrimary
                // at alpha 64 out of 255 and shows the itv_icon marker.
                if (selectedItems.contains(fileItem)) {
                    int c = getResources().getColor(R.color.colorPrimary);
                    int backc = Color.argb(64, Color.red(c), Color.green(c), Color.blue(c));
                    holder.itemView.setBackgroundColor(backc);
                    itvIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.itemView.setBackgroundColor(0);
                    itvIcon.setVisibility(View.GONE);
                }
                // Inside the anonymous adapter, this is the adapter itself, so the listener gets
                // the adapter, the item and the bound position.
                holder.itemView.setOnClickListener(new SelectClickListener(this,fileItem, position));
            }
        };
        // Both adapters map view type 1 to the same row layout.
        fileAdapter.layouts.put(1, R.layout.lib_common_activity_file_explorer_item);
        filesRecyclerView.setAdapter(fileAdapter);
        // Vertical list of selected files with dividers
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        selectedRecyclerView.setLayoutManager(layoutManager);
        dividerItemDecoration = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);
        selectedRecyclerView.addItemDecoration(dividerItemDecoration);
        selectedAdapter = new ListAdapter<FileItem>() {
            @Override
            public void bind(ViewHolder holder, ListItem item_, int position, int viewType) {
                final FileItem fileItem = (FileItem) item_;
                holder.setText(R.id.tv_name, fileItem.name);
                if (fileItem.isDirectory) {
                    TextView textView = (TextView) holder.getView(R.id.tv_size);
                    textView.setText(R.string.lib_common_wjj);
                } else {
                    holder.setText(R.id.tv_size, FileUtils.formatFileSize(fileItem.size));
                }
                holder.setText(R.id.tv_date, fileItem.lastModified > 0 ? StringUtils.formatDate(new Date(fileItem.lastModified)) : "");

                ImageView ivIcon = (ImageView) holder.getView(R.id.iv_icon);
                ivIcon.setImageBitmap(null);
                ivIcon.setBackgroundColor(0);
                ivIcon.setBackground(null);
                int padding = getResources().getDimensionPixelSize(R.dimen.lib_common_file_explorer_icon_padding);
                ivIcon.setPadding(padding, padding, padding, padding);
                if (StringUtils.isNotEmpty(fileItem.url)) {
                    ivIcon.setPadding(0, 0, 0, 0);
                    ImageLoader.displayPath(fileItem.url, ivIcon, new ImageOptions(ivIcon.getWidth(), ivIcon.getHeight()));
                } else if (fileItem.getIconRes() > 0) {
                    ivIcon.setImageResource(fileItem.getIconRes());
                    ivIcon.setBackgroundColor(fileItem.isDirectory ? getResources().getColor(R.color.colorPrimary) : fileItem.getIconColor(getApplicationContext()));
                }

                // In the selection list the itv_icon is a close glyph in the danger colour, and
                // its click goes to RemoveClickListener with the adapter, item and position.
                IconTextView itvIcon = (IconTextView) holder.getView(R.id.itv_icon);
                itvIcon.setTextColor(getResources().getColor(R.color.lib_common_danger));
                itvIcon.setText(R.string.ion_ios_close_circle);
                itvIcon.setOnClickListener(new RemoveClickListener(this, fileItem, position));
            }
        };
        selectedAdapter.layouts.put(1, R.layout.lib_common_activity_file_explorer_item);
        selectedAdapter.items = selectedItems;
        selectedRecyclerView.setAdapter(selectedAdapter);
        // The selection panel starts hidden.
        selectedLayout.setVisibility(View.GONE);

        swipeRefreshLayout.setOnRefreshListener(this);
        selectedButton.setOnClickListener(new SelectedButtonClickListener(this));
        allButton.setOnClickListener(new AllClickListener(this));
        reverseButton.setOnClickListener(new ReverseClickListener(this));
        removeAllText.setOnClickListener(new RemoveAllClickListener(this));
        selectedLayout.setOnClickListener(new SelectedLayoutClickListener(this));

        // The views and adapters above must exist before listing begins, because updateList and
        // updateTitle write to them.
        presenter = new FileExplorerPresenterImpl(getApp(), this);
        checkPermissionsAndPick();
        updateTitle();
    }

    /**
     * Directories (including the back entry) trigger a new listing. Files toggle membership in
     * selectedItems, which is limited by maxSelectCount when that is positive. The title and
     * counters are refreshed in both cases.
     */
    public final void handleItemClick(FileItem fileItem, int position) {
        if (fileItem.isDirectory) {
            //保存滚动位置
            if (currentFolder != null && StringUtils.isNotEmpty(currentFolder.path)) {
                int position1 = ((LinearLayoutManager) (filesRecyclerView.getLayoutManager())).findFirstVisibleItemPosition();
                if (position1 > 0) {
                    scrollPositions.put(currentFolder.path, position1);
                } else {
                    scrollPositions.remove(currentFolder.path);
                }
            }

            currentFolder = fileItem;
            if (StringUtils.isEmpty(fileItem.path)) {
                currentFolder = null;
            }
            ((FileExplorerPresenterImpl) presenter).listFiles(currentFolder, pickFolder);
        } else {
            // The index is taken before removal so notifyItemRemoved gets the row's old position.
            int selectedIndex = selectedItems.indexOf(fileItem);

            // Deselecting is checked first, so it still works when the limit is reached. With
            // maxSelectCount 3 and three items selected, a fourth file shows an error and is not
            // added.
            if (selectedIndex >= 0) {
                selectedItems.remove(fileItem);
                selectedAdapter.notifyItemRemoved(selectedIndex);
            } else if (maxSelectCount > 0 && selectedItems.size() >= maxSelectCount) {
                toastError(getString(R.string.lib_common_nzdxzjztp, maxSelectCount));
            } else {
                selectedItems.add(fileItem);
                selectedAdapter.notifyItemInserted(selectedItems.size() - 1);
            }

            // Rebinds only the clicked row so its tint and marker match the new selection state.
            fileAdapter.notifyItemRangeChanged(position, 1);
        }

        updateTitle();
    }

    /**
     * Directories are always kept. In folder mode files are dropped, and otherwise files pass only
     * if their extension is allowed.
     */
    public void updateList(List<FileItem> newList) {
        visibleItems.clear();
        for (FileItem f : newList) {
            if (f.isDirectory) {
                visibleItems.add(f);
                continue;
            } else if (pickFolder) {
                continue;
            } else {
                // Dots are removed and the extension is lowercased so it compares in the same form
                // as entries in extensions. For example, "a/Photo.JPG" is checked as "jpg".
                String ext = FileUtils.getExtension(f.path).replace(".", "").toLowerCase().trim();
                if (extensions != null && extensions.size() > 0 && (!extensions.contains(ext))) {
                    continue;
                }

                visibleItems.add(f);
            }
        }

        // Sorting a copy leaves visibleItems in filter order. The sorted copy is what goes to
        // UpdateListRunnable.
        List<FileItem> tempItems = new ArrayList<>(visibleItems);
        Comparator<? super FileItem> comparator;
        switch (sortMode) {
            case 2:
                comparator = new NameComparator(true);
                break;
            case 3:
                comparator = new SizeComparator(false);
                break;
            case 4:
                comparator = new SizeComparator(true);
                break;
            case 5:
                comparator = new DateComparator(false);
                break;
            case 6:
                comparator = new DateComparator(true);
                break;
            default:
                comparator = new NameComparator(false);
        }

        Collections.sort(tempItems, comparator);

        // The adapter is not touched here. The sorted list is handed to UpdateListRunnable through
        // runOnSafeUiThread.
        runOnSafeUiThread(new UpdateListRunnable(this, tempItems));
    }

    public final void updateTitle() {
        // With a limit the counter reads "selected/max", for example "2/5". Without one it is just
        // the count, for example "2".
        if (maxSelectCount > 0) {
            selectedButton.setText(getString(R.string.lib_common_yx, selectedItems.size() + "/" + maxSelectCount));
            selectedLabel.setText(getString(R.string.lib_common_yx, selectedItems.size() + "/" + maxSelectCount));
        } else {
            selectedButton.setText(getString(R.string.lib_common_yx, selectedItems.size() + ""));
            selectedLabel.setText(getString(R.string.lib_common_yx, selectedItems.size() + ""));
        }
        String text = getString(R.string.lib_common_ccwz);
        // Inside a folder the title is the last path segment from File.getName. At the root it is
        // the default string.
        if (currentFolder != null) {
            File folderFile = new File(currentFolder.path);
            text = folderFile.getName();
        }

        setTitle(currentFolder == null ? getString(R.string.lib_common_ccwz) : text);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only menu_finish does anything, yet true is returned for every item.
        if (item.getItemId() == R.id.menu_finish) {
            // Folder mode requires being inside a folder and returns that single path. File mode
            // requires at least one selection and returns the paths in selection order.
            if (pickFolder) {
                if (currentFolder == null) {
                    toastError(R.string.lib_common_qxjrygwjj);
                } else {
                    finishWithPaths(new String[]{currentFolder.path});
                }
            } else {
                if (selectedItems.size() <= 0) {
                    toast(R.string.lib_common_nmyxzrhtp);
                } else {
                    String[] paths = new String[selectedItems.size()];
                    for (int i = 0; i < selectedItems.size(); i++) {
                        paths[i] = selectedItems.get(i).path;
                    }
                    finishWithPaths(paths);
                }
            }
        }

        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.lib_common_activity_file_explorer;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.lib_common_menu_file_explorer, menu);

        MenuItem menuItem;
        // Clicks on a custom action view do not go through onOptionsItemSelected, so each item
        // with an action view gets a MenuActionClickListener holding that item.
        for (int i=0;i<menu.size();i++){
            menuItem = menu.getItem(i);
            View itemView = menuItem.getActionView();
            if (itemView != null) {
                itemView.setOnClickListener(new MenuActionClickListener(this, menuItem));
            }
        }

        return true;
    }

    /**
     * Swipe-to-refresh lists the current folder again, or the root when currentFolder is null.
     */
    @Override
    public void onRefresh() {
        ((FileExplorerPresenterImpl) presenter).listFiles(currentFolder,pickFolder);
    }

    @Override
    public void onPermissionSuccess() {
        // On Android 11 and above, with a target SDK of at least 11, all-files access is checked
        // through Environment.isExternalStorageManager. Without it an alert with grant and cancel
        // listeners is shown and listing is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.R) {
                if (!Environment.isExternalStorageManager()) {
                    alert(R.string.lib_common_ts, R.string.lib_common_cczxyswjqfwqx, R.string.lib_common_qd, new PermissionGrantListener(this), R.string.lib_common_qx, new PermissionCancelListener(this));
                    return;
                }
            }
        }

        // The refresh spinner is turned on before listing the current folder, which is the root on
        // the first call.
        swipeRefreshLayout.setRefreshing(true);
        ((FileExplorerPresenterImpl) presenter).listFiles(currentFolder,pickFolder);
    }
}
