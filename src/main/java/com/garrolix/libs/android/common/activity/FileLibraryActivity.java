/*
 * Shows the files of one folder, lets the user pick some of them, and copies files from other apps
 * into that folder. onCreate reads the folder, the extension filter, the selection limit and the
 * mode from the intent, and restores the saved sort and view choices. It then builds three
 * adapters and starts loadFiles, which checks storage permission before the loader scans the
 * folder; refreshList later puts the scan result, tempList, into both browse adapters. Picked
 * files live in selectedAdapter.items, and toggleSelect and removeSelected keep the grid and list
 * rows in step with it. Pickers return through onActivityResult to handleIntentUris, and copyFiles
 * writes each returned URI into rootPath under a free name.
 */
package com.garrolix.libs.android.common.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.fuyou.aextrator.R;
import com.garrolix.aextrator.AEApp;
import com.garrolix.libs.android.common.widgets.IconTextView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;

import unnamed.ActivityDialogAction;
import unnamed.ActivityRunnable;
import unnamed.ActionSelectListener;
import unnamed.CancelListener;
import unnamed.ImportTutorialAction;
import unnamed.AccountClickListener;
import unnamed.CopySelectedTask;
import unnamed.AlertDialogBuilder;
import unnamed.ItemChangedRunnable;
import unnamed.ImageOptions;
import unnamed.PickResultListener;
import unnamed.TaskRunner;
import unnamed.RetryAction;
import unnamed.DismissListener;
import unnamed.SdkExtensions;
import unnamed.StringUtils;
import unnamed.BitmapUtils;
import unnamed.DispatchingCallback;
import unnamed.ExceptionHandlerHolder;
import unnamed.IoUtils;
import unnamed.FileAdapter;
import unnamed.TaggedHolder;
import unnamed.BaseApplication;
import unnamed.PickImagesContract;
import unnamed.DismissAction;
import unnamed.ClickDispatcher;
import unnamed.FileOptionCallback;
import unnamed.FileLibraryProvider;
import unnamed.BaseActivity3;
import unnamed.SpaceItemDecoration;
import unnamed.DeviceUtils;
import unnamed.TaskExecutor;
import unnamed.ExportDialogs;
import unnamed.FileUtils;
import unnamed.MainHandlerHolder;
import unnamed.FileItem;
import unnamed.FileComparator;
import unnamed.HackSearchView;
import unnamed.BaseRecyclerAdapter;

/**
 * 文件库
 */

public class FileLibraryActivity extends BaseActivity3 implements PickResultListener, View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener {

    public static final ExceptionHandlerHolder LOCK = new ExceptionHandlerHolder();

    // common begin
    public TaggedHolder fileLoader = null;
    public ViewGroup adContainer = null;
    public TextView emptyView = null;
    public SwipeRefreshLayout refreshLayout = null;
    public RecyclerView itemsView = null;
    /**
     * gridAdapter and listAdapter are always handed the same list by setFileList, so an item has
     * the same index in both; only the one chosen by useListView is attached to itemsView.
     */
    public FileAdapter gridAdapter = null;
    public FileAdapter listAdapter = null;
    public RecyclerView selectedView = null;
    /**
     * Its items list is the current selection: toggleSelect adds to it, removeSelected takes from
     * it, and the done menu hands it to CopySelectedTask.
     */
    public FileAdapter selectedAdapter = null;
    public View sortMethodView = null;
    public View importButton = null;
    public View reverseButton = null;
    public View selectAllButton = null;
    public IconTextView viewTypeButton = null;
    public TextView selectedInfoView = null;
    public HackSearchView searchView = null;
    // common end

    // 参数开始
    public String rootPath = null;
    /**
     * Set when rootPath lies under the external storage directory, and the
     * NEED_EXTERNAL_STORAGE_PERMISSION extra can override it; loadFiles only checks permissions
     * when this is true.
     */
    public boolean needPermission = false;
    /**
     * Holds trimmed, lowercased entries in the order given; an empty set or one containing "*"
     * accepts every file, and the order is kept for the alert that lists them.
     */
    public final LinkedHashSet<String> extensions = new LinkedHashSet<>();
    /**
     * Any value of 0 or less means no limit; a positive limit also hides the select-all and
     * reverse buttons in onCreate.
     */
    public int maxFiles = -1;
    /**
     * From KEY_MODE; a value of 2 keeps the delete menu item and drops done, and any other value
     * does the reverse.
     */
    public int mode = 2;
    /**
     * Saved under LIB_COMMON_USE_LIST_VIEW each time toggleViewType runs, so the choice survives
     * restarts.
     */
    public boolean useListView = false;
    /**
     * One-shot flag, so the empty-list runnable in setFileList fires at most once per activity
     * instance.
     */
    public boolean emptyNotified = false;

    public final ArrayList<FileItem> tempList = new ArrayList<>();
    /**
     * Comes from createComparator with the stored sort id, so it is null for any id outside 0 to
     * 7.
     */
    public Comparator<FileItem> sortComparator = null;

    /**
     * Gets every successful activity result that onActivityResult does not treat as a file-picker
     * import.
     */
    public final FileLibraryProvider resultHandler = new FileLibraryProvider();
    /**
     * Stays null when none of the photo-picker checks in onCreate pass, so code that launches it
     * must check for null first.
     */
    public ActivityResultLauncher pickImagesLauncher = null;

    public FileLibraryProvider getResultHandler() {
        return resultHandler;
    }

    /**
     * Adapter of file library rows; activity is the screen whose items it shows.
     */
    public abstract static class FileItemAdapter extends BaseRecyclerAdapter {
        public FileLibraryActivity activity;
    }

    /**
     * Pull to refresh rescans the folder.
     */
    @Override
    public void onRefresh() {
        // When permission is still missing, loadFiles turns the spinner off and asks for
        // permission instead of scanning.
        loadFiles();
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void toggleViewType() {
        useListView = !useListView;
        viewTypeButton.setText(useListView ? R.string.ion_ios_keypad : R.string.ion_ios_menu);
        itemsView.setAdapter(useListView ? listAdapter : gridAdapter);
        // Both adapters are notified because the detached one may hold stale rows from before the
        // switch.
        gridAdapter.notifyDataSetChanged();
        listAdapter.notifyDataSetChanged();
        // Stored right away so that the next onCreate restores the same view type.
        MainHandlerHolder.getPreferences((BaseApplication) getApplication()).edit().putBoolean("LIB_COMMON_USE_LIST_VIEW", useListView).apply();
        if (useListView) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            itemsView.setLayoutManager(linearLayoutManager);
        } else {
            // The column count is read from an integer resource, so it can differ by screen
            // configuration.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, getResources().getInteger(R.integer.lib_common_file_library_col_count));
            itemsView.setLayoutManager(gridLayoutManager);
        }
    }

    public final void handleIntentUris(Intent data) {
        // A HashSet drops duplicates, so a URI sent both as getData() and as a ClipData item is
        // imported once; for example, data A with clip items A and B gives the set {A, B}.
        HashSet<Uri> uriSet = new HashSet<>();
        if (data.getData() != null) {
            uriSet.add(data.getData());
        }
        ClipData clipData = data.getClipData();
        if (clipData != null && clipData.getItemCount() > 0) {
            int n = clipData.getItemCount();
            for (int i = 0; i < n; i++) {
                ClipData.Item item = clipData.getItemAt(i);
                uriSet.add(item.getUri());
            }
        }
        // Starts with an empty counter; copyFiles later replaces it with a text of the form
        // "n/total" for each file.
        showProgressDialog(getString(R.string.lib_common_zzdr, ""));
        TaskExecutor.execute(new TaskRunner(6, this, uriSet));
    }

    public final void copyFiles(HashSet<Uri> uris) {
        // An empty set does nothing. HashSet order is unspecified, so the n/total counter does not
        // follow the order in which files were picked.
        if (uris.size() > 0) {
            int n = 0;
            boolean has_error = false;
            for (Uri uri : uris) {
                n++;
                BaseApplication application = (BaseApplication) getApplication();
                String fileName;
                // Document URIs get their name from the _display_name column through IoUtils;
                // plain content URIs query the same column directly, and file URIs use the path's
                // last part.
                if (DocumentsContract.isDocumentUri(application, uri)) {
                    fileName = IoUtils.getColumnString("_display_name", uri, (BaseApplication) getApplication());
                } else if (uri.getScheme().equalsIgnoreCase("content")) {
                    Cursor cursor = null;
                    try {
                        cursor = getContentResolver().query(uri, null, null, null, null);
                        if (cursor != null && cursor.moveToFirst()) {
                            fileName = cursor.getString(cursor.getColumnIndex("_display_name"));
                        } else {
                            fileName = null;
                        }
                    } finally {
                        IoUtils.close(cursor);
                    }
                } else if (uri.getScheme().equalsIgnoreCase("file")) {
                    fileName = new File(uri.getPath()).getName();
                } else {
                    fileName = null;
                }
                if (fileName != null) {
                    // Strips any directory part from the name, so "a/b.mp4" becomes "b.mp4"; with
                    // no slash, lastIndexOf gives -1 and the whole name is kept.
                    fileName = fileName.substring(fileName.lastIndexOf('/') + 1);
                }
                // fall back to the last path segment of the uri
                if (StringUtils.isEmpty(fileName)) {
                    // The fallback trims at the last ":" and then at the last "/"; for example,
                    // "primary:Movies/clip.mp4" becomes "Movies/clip.mp4" and then "clip.mp4".
                    fileName = uri.getLastPathSegment();
                    if (fileName.contains(":")) {
                        fileName = fileName.substring(fileName.lastIndexOf(":") + 1);
                    }
                    if (fileName.contains("/")) {
                        fileName = fileName.substring(fileName.lastIndexOf("/") + 1);
                    }
                }
                showProgressDialog(getString(R.string.lib_common_zzdr, n + "/" + uris.size()));
                String suffix = FileUtils.getExtension(fileName);
                // name plus suffix rebuilds fileName exactly, so a counter can be placed between
                // them; if getExtension returns ".mp4", "clip.mp4" splits into "clip" and ".mp4".
                String name = fileName.substring(0, fileName.length() - suffix.length());
                File file = new File(rootPath + "/" + name + suffix);
                int i = 1;
                // Probes for a free name with a counter that restarts at 1 for each URI: if
                // clip.mp4 and clip_1.mp4 exist, the copy is written as clip_2.mp4, so existing
                // files are never overwritten.
                while (file.exists()) {
                    String temp = name + "_" + i++;
                    file = new File(rootPath + "/" + temp + suffix);
                }

                InputStream inputStream = null;
                try {
                    // If opening fails, inputStream stays null and this URI is skipped; only
                    // FileNotFoundException sets has_error.
                    inputStream = getContentResolver().openInputStream(uri);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    toastError("doc uri file not found");
                    has_error = true;
                } catch (Exception e) {
                    e.printStackTrace();
                    toastError("doc uri open failed");
                }
                if (inputStream != null) {
                    FileOutputStream outputStream = null;
                    try {
                        // A FileNotFoundException here means the target could not be created and
                        // sets has_error. Any other failure closes the stream and deletes the
                        // partial file before the toast, so no half-copied file is left in
                        // rootPath.
                        outputStream = new FileOutputStream(file);
                        FileUtils.copy(inputStream, outputStream);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        toastError("os file not found");
                        has_error = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                        IoUtils.close(outputStream);
                        file.delete();
                        toastError("copy failed");
                    } finally {
                        IoUtils.close(inputStream);
                        IoUtils.close(outputStream);
                    }
                }
            }
            // The all-files access prompt is offered only on Android 11 and later, and only after
            // a FileNotFoundException. Other exceptions are printed and reported without setting
            // has_error.
            if (has_error && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                Context context = getApplicationContext();
                // The prompt needs BitmapUtils.isAccessible to pass and the app to lack all-files
                // access; choosing the positive button runs ActivityDialogAction with code 1.
                if (BitmapUtils.isAccessible(context) && !Environment.isExternalStorageManager()) {
                    alert(R.string.lib_common_ts, R.string.lib_common_wjdrsbnkycssq, R.string.lib_common_qd, new ActivityDialogAction(FileLibraryActivity.this, 1), R.string.lib_common_qx);
                }
            }
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Clicks are told apart by comparing the view with the stored fields, so each listener set
        // in onCreate must be one of these views.
        if (v == importButton) {
            showAddMenu();
        } else if (v == sortMethodView) {
            String[] methods = getResources().getStringArray(R.array.lib_common_sort_methods);
            AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(FileLibraryActivity.this);
            alertDialogBuilder.setTitle(R.string.lib_common_pxfs);
            // The chosen row index of lib_common_sort_methods goes to ActivityDialogAction with
            // code 0.
            alertDialogBuilder.setItems(methods, new ActivityDialogAction(this, 0));
            alertDialogBuilder.setNegativeButton(R.string.lib_common_qx, new DismissListener(15));
            alertDialogBuilder.setOnCancelListener(dialog -> dialog.dismiss());
            alertDialogBuilder.create().show();
        } else if (v == selectAllButton) {
            // Select-all and reverse run on TaskExecutor after the progress dialog is shown, so
            // long lists do not block the UI thread.
            showProgressDialog();
            TaskExecutor.execute(new ActivityRunnable(this, 1));
        } else if (v == reverseButton) {
            showProgressDialog();
            TaskExecutor.execute(new ActivityRunnable(this, 0));
        } else if (v == viewTypeButton) {
            toggleViewType();
        }
    }

    @SuppressLint("CheckResult")
    public final void showAddMenu() {
        // items and actions are parallel lists: the label at index i runs the action at index i
        // through ActionSelectListener, so every add must go in pairs and in the same order.
        ArrayList<String> items = new ArrayList<>();
        ArrayList<Runnable> actions = new ArrayList<>();

        String yybUrl = ((AEApp) getApplication()).config.getString("yyb_import_tutorial");
        // The tutorial entry appears only when DeviceUtils.isYybInstalled passes and the app
        // config holds a non-empty yyb_import_tutorial value.
        if (DeviceUtils.isYybInstalled() && StringUtils.isNotEmpty(yybUrl)) {
            items.add(getString(R.string.lib_common_yybmnqwjdrjc));
            actions.add(new ImportTutorialAction(FileLibraryActivity.this, yybUrl, 1));
        }

        items.add(getString(R.string.lib_common_cxtxcdr));
        actions.add(new ActivityRunnable(this, 7));

        items.add(getString(R.string.lib_common_cxtwjglqdr));
        actions.add(new ActivityRunnable(this, 8));

        items.add(getString(R.string.lib_common_cddsc));
        actions.add(new ActivityRunnable(this, 9));

        items.add(getString(R.string.lib_common_qx));
        actions.add(new DismissAction(4));

        AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(FileLibraryActivity.this);
        alertDialogBuilder.setTitle(R.string.lib_common_qxz);
        alertDialogBuilder.setItems(items.toArray(new String[0]), new ActionSelectListener(actions, 3));
        alertDialogBuilder.create().show();
    }

    public final void toggleSelect(FileItem item) {
        // Only adds, never removes: an item already selected stays selected, and the row is still
        // redrawn. A file whose extension is refused opens an alert instead.
        boolean isAcceptExt = isExtensionAccepted(item.file.getName());
        if (isAcceptExt) {
            List<FileItem> items = selectedAdapter.items;
            if (!items.contains(item)) {
                if (maxFiles > 0) {
                    // With maxFiles 3 and three items already picked, a fourth pick shows the
                    // limit toast and is not added.
                    if (items.size() >= maxFiles) {
                        toastError(getString(R.string.lib_common_nzdxzjztp, maxFiles));
                    } else {
                        items.add(item);
                        selectedAdapter.notifyItemInserted(items.size() - 1);
                    }
                } else {
                    items.add(item);
                    selectedAdapter.notifyItemInserted(items.size() - 1);
                }
            }
            // The strip is only shown here; removeSelected hides it once the list is empty.
            if (items.size() > 0) {
                selectedView.setVisibility(View.VISIBLE);
            }
        } else {
            Object[] exts = extensions.toArray(new Object[0]);
            String extText;
            if (exts == null) {
                extText = null;
            } else {
                // Joins the allowed extensions with three spaces for the alert, so {"mp4", "mkv"}
                // becomes "mp4   mkv".
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < exts.length; i++) {
                    builder.append(exts[i]);
                    if (i < exts.length - 1) {
                        builder.append("   ");
                    }
                }
                extText = builder.toString();
            }
            alert(getString(R.string.lib_common_ts), getString(R.string.lib_common_zyxxzsmgswj, extText), getString(R.string.lib_common_qd));
        }
        // The same runnable, code 2, is queued after every selection change and once in onCreate.
        runOnSafeUiThread(new ActivityRunnable(this, 2));

        int index = gridAdapter.items.indexOf(item);
        if (index >= 0) {
            // RecyclerView throws IllegalStateException when an adapter is notified during layout,
            // so the change is posted to run after the layout pass.
            if (itemsView.isComputingLayout()) {
                itemsView.post(new ItemChangedRunnable(this, index, 2));
            } else {
                gridAdapter.notifyItemChanged(index);
            }
        }
        index = listAdapter.items.indexOf(item);
        if (index >= 0) {
            if (itemsView.isComputingLayout()) {
                itemsView.post(new ItemChangedRunnable(this, index, 3));
            } else {
                listAdapter.notifyItemChanged(index);
            }
        }
    }

    public final void removeSelected(FileItem item) {
        List<FileItem> items = selectedAdapter.items;
        // The index is taken before removal because notifyItemRemoved needs the old position.
        int index = items.indexOf(item);
        if (index >= 0) {
            items.remove(item);
            selectedAdapter.notifyItemRemoved(index);
        }
        runOnSafeUiThread(new ActivityRunnable(this, 2));
        if (items.size() <= 0) {
            selectedView.setVisibility(View.GONE);
        }
        // The browse rows are redrawn with the same deferral during layout that toggleSelect uses.
        index = gridAdapter.items.indexOf(item);
        if (index >= 0) {
            if (itemsView.isComputingLayout()) {
                itemsView.post(new ItemChangedRunnable(this, index, 0));
            } else {
                gridAdapter.notifyItemChanged(index);
            }
        }
        index = listAdapter.items.indexOf(item);
        if (index >= 0) {
            if (itemsView.isComputingLayout()) {
                itemsView.post(new ItemChangedRunnable(this, index, 1));
            } else {
                listAdapter.notifyItemChanged(index);
            }
        }
    }

    public void startWebServer(String path) {
        // Starts a web file server on the folder with fixed port 8888 under request code 103; on
        // return, onActivityResult rescans the folder.
        Intent intent = new Intent(this, WebFileServerActivity.class);
        intent.putExtra("ROOT_PATH", path);
        intent.putExtra("PORT", 8888);
        startActivityForResult(intent, 103);
    }

    public static List<String> readSelectedFiles(Intent data) {
        // The result intent carries the path of a text file rather than the list itself; null
        // comes back when the extra is empty, the file is missing or its text is empty, and
        // otherwise the text is parsed as a JSON array of strings.
        String filePath = data.getStringExtra("KEY_SELECTED_FILES");
        if (StringUtils.isEmpty(filePath)) return null;
        File file = new File(filePath);
        if (!file.exists()) return null;
        String string = FileUtils.readText(file);
        if (StringUtils.isEmpty(string)) return null;
        return JSON.parseArray(string, String.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views and adapters are set up before toggleViewType and loadFiles, because both use them
        // right away.
        setContentView(R.layout.lib_common_activity_file_library);
        initToolbar();
        setTitle(R.string.lib_common_wjk);
        adContainer = getView(R.id.ll_ad);
        emptyView = getView(R.id.tv_empty_view);
        refreshLayout = getView(R.id.srl);
        itemsView = getView(R.id.rv_items);
        selectedView = getView(R.id.rv_selected);
        sortMethodView = getView(R.id.tv_sort_method);
        importButton = getView(R.id.btn_import);
        reverseButton = getView(R.id.btn_reverse);
        selectAllButton = getView(R.id.btn_all);
        viewTypeButton = getView(R.id.itv_view_type);
        selectedInfoView = getView(R.id.tv_selected_info);
        sortMethodView.setOnClickListener(this);
        importButton.setOnClickListener(this);
        selectAllButton.setOnClickListener(this);
        reverseButton.setOnClickListener(this);
        viewTypeButton.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(this);

        selectedView = getView(R.id.rv_selected);
        {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
            selectedView.setLayoutManager(linearLayoutManager);
            int itemSpace = getResources().getDimensionPixelSize(R.dimen.lib_common_pick_selected_item_space);
            SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(itemSpace);
            spaceItemDecoration.includeEdge = true;
            spaceItemDecoration.includeLR = false;
            selectedView.addItemDecoration(spaceItemDecoration);

            int size = getResources().getDimensionPixelOffset(R.dimen.lib_common_pick_folder_item_size);
            ImageOptions selectedViewHolderOptions = new ImageOptions(size, size);
            // The selected strip has its own adapter and horizontal layout and does not share a
            // list with the browse adapters.
            selectedAdapter = new FileAdapter(this, selectedViewHolderOptions, 0);
            selectedAdapter.registerViewType(1, R.layout.lib_common_activity_pick_image_selected_item);
            selectedView.setAdapter(selectedAdapter);
        }

        {
            String[] extentions = getIntent().getStringArrayExtra("KEY_EXTENTIONS");
            if (extentions != null && extentions.length > 0) {
                for (String ext : extentions) {
                    // Trims and lowercases each entry, so " MP4 " is stored as "mp4", matching the
                    // lowercasing in isExtensionAccepted.
                    ext = ext.trim().toLowerCase();
                    extensions.add(ext);
                }
            }
            maxFiles = getIntent().getIntExtra("KEY_REQUEST_MAX_FILES", maxFiles);
            mode = getIntent().getIntExtra("KEY_MODE", mode);
            int sortId = MainHandlerHolder.getPreferences((BaseApplication) getApplication()).getInt("LIB_COMMON_SORT_METHOD_ID", 0);
            sortComparator = createComparator(sortId);
            useListView = MainHandlerHolder.getPreferences((BaseApplication) getApplication()).getBoolean("LIB_COMMON_USE_LIST_VIEW", false);

            int size = getResources().getDimensionPixelOffset(R.dimen.lib_common_pick_folder_item_size);
            ImageOptions options = new ImageOptions(size, size);
            gridAdapter = new FileAdapter(this, options, 1);
            gridAdapter.registerViewType(1, R.layout.lib_common_activity_file_library_grid_item);
            ImageOptions listOptions = new ImageOptions(size, size);
            listAdapter = new FileAdapter(this, listOptions, 1);
            listAdapter.registerViewType(1, R.layout.lib_common_activity_file_library_list_item);

            // With no item animator, notifyItemChanged redraws selection marks at once instead of
            // cross-fading them.
            itemsView.setItemAnimator(null);
            // Inverts the stored value first, because toggleViewType flips it back; this reuses
            // toggleViewType to set the adapter, label and layout manager for the restored type.
            useListView = !useListView;
            toggleViewType();

            // With a limit, bulk selection could go past it, so those buttons are hidden.
            if (maxFiles > 0) {
                selectAllButton.setVisibility(View.GONE);
                reverseButton.setVisibility(View.GONE);
            }
        }

        // 注册照片选择器
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ||
                (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && SdkExtensions.getVersion() >= 2) ||
                getPackageManager().resolveActivity(new Intent("androidx.activity.result.contract.action.PICK_IMAGES"), 1114112) != null) {

            int maxItems;
            // Uses MediaStore's picker limit when the SDK extension supports it, and 100
            // otherwise.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R &&
                    SdkExtensions.getVersion() >= 2) {
                maxItems = MediaStore.getPickImagesMaxLimit();
            } else {
                maxItems = 100;
            }
            // registerForActivityResult has to be called before the activity reaches STARTED, so
            // it sits in onCreate and not in the menu action.
            pickImagesLauncher = registerForActivityResult(new PickImagesContract(maxItems), new DispatchingCallback(7, this));
        }

        refreshLayout.setOnRefreshListener(this);
        TaggedHolder loader = new TaggedHolder(6, false);
        loader.application = (BaseApplication) getApplication();
        loader.owner = this;
        fileLoader = loader;
        rootPath = getIntent().getStringExtra("ROOT_PATH");

        // Without a folder there is nothing to show, so the screen finishes as canceled and
        // returns before any loading.
        if (StringUtils.isEmpty(rootPath)) {
            toastError(R.string.lib_common_cscw);
            setResult(RESULT_CANCELED);
            finish();
            return;
        }

        File rootDir = new File(rootPath);
        if (!rootDir.exists()) {
            rootDir.mkdirs();
        }
        // For example, with external storage at /storage/emulated/0, the root
        // /storage/emulated/0/App/lib needs permission and an app-private path does not.
        needPermission = rootPath.startsWith(Environment.getExternalStorageDirectory().getAbsolutePath());
        needPermission = getIntent().getBooleanExtra("NEED_EXTERNAL_STORAGE_PERMISSION", needPermission);
        // The spinner is turned on before the first scan; refreshList turns it off.
        refreshLayout.setRefreshing(true);
        loadFiles();
        runOnSafeUiThread(new ActivityRunnable(this, 2));
    }

    @Override
    public final void loadFiles() {
        if (needPermission) {
            // The spinner is stopped first so it does not keep running while the permission
            // request or notice is shown.
            refreshLayout.setRefreshing(false);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (notPermission(Manifest.permission.READ_MEDIA_IMAGES) ||
                        notPermission(Manifest.permission.READ_MEDIA_VIDEO) ||
                        notPermission(Manifest.permission.READ_MEDIA_AUDIO)) {
                    BaseActivity3.requestPermissions(this,
                            new String[]{
                                    Manifest.permission.READ_MEDIA_IMAGES,
                                    Manifest.permission.READ_MEDIA_VIDEO,
                                    Manifest.permission.READ_MEDIA_AUDIO,
                            }, getString(R.string.lib_common_wjcc), getString(R.string.lib_common_wjccqxmd));
                    return;
                }
            } else {
                if (notPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, getString(R.string.lib_common_wjcc), getString(R.string.lib_common_wjccqxmd));
                    return;
                }
            }

            File rootDir = new File(rootPath);
            if (!rootDir.exists()) {
                rootDir.mkdirs();
            }
            if (!rootDir.canWrite()) {
                toastInfo(R.string.lib_common_myfwccqx);
                return;
            }
            refreshLayout.setRefreshing(true);
            fileLoader.scanDirectory(rootPath);
        } else {
            fileLoader.scanDirectory(rootPath);
        }
    }

    public final boolean isExtensionAccepted(String name) {
        // Accepts when the filter is empty or contains "*", or when it contains the extension as
        // is or with its dots removed; for example, ".MP4" becomes ".mp4", which matches a filter
        // entry "mp4" through replace.
        String ext = FileUtils.getExtension(name);
        if (StringUtils.isNotEmpty(ext)) {
            ext = ext.toLowerCase().trim();
        }
        if (extensions != null && extensions.size() > 0 &&
                !extensions.contains("*") &&
                !extensions.contains(ext) &&
                !extensions.contains(ext.replace(".", ""))) {
            return false;
        }
        return true;
    }

    public final void showFileOptions(final FileItem item) {
        String name = item.file.getName();
        final File oldFile = item.file;
        // The dialog is prefilled with the full file name including its extension, and the entered
        // text goes to FileOptionCallback together with the item and the old File.
        String filenameWithoutExt = item.file.getName();
        ExportDialogs.showInputDialog(
                FileLibraryActivity.this,
                getString(R.string.lib_common_wjgm),
                filenameWithoutExt,
                new FileOptionCallback(this, item, name, oldFile, 4));
    }

    public void playFile(FileItem item) {
        String filename = item.file.getName();
        String path = item.file.getAbsolutePath();
        String[] files = new String[]{Uri.fromFile(new File(path)).toString()};
        Intent intent = new Intent(this, MediaPlayerActivity.class);
        intent.putExtra("TITLE", filename);
        intent.putExtra("PLAY_URIS", files);
        startActivity(intent);
    }

    public boolean isFileEnabled(FileItem item) {
        // Returns false for every item here; the method is public and not final.
        return false;
    }

    public final void openFilePicker(String type) {
        // Requests multiple selection under code 101, which onActivityResult sends to
        // handleIntentUris; a launch failure, such as no matching app, shows a warning with the
        // exception message.
        try {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            intent.putExtra("android.content.extra.SHOW_ADVANCED", true);
            intent.setType(type);
            startActivityForResult(intent, 101);
        } catch (Exception e) {
            e.printStackTrace();
            toastWarning(getString(R.string.lib_common_xcwaz) + e.getMessage());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are processed: code 101 means an import, and other codes go to
        // the result handler.
        if (resultCode == RESULT_OK) {
            if (requestCode == 102 && data != null) {
                handleIntentUris(data);
            }

            if (requestCode == 101 && data != null) {
                handleIntentUris(data);
            } else {
                getResultHandler().handleActivityResult(requestCode, resultCode, data);
            }
        }
        // Rescans after every result, including canceled ones, so files changed by another screen
        // show up on return.
        loadFiles();
    }

    @Override
    public final void onBackPressedCompaitble() {
        // Going back always cancels, with an empty intent, even when files are selected.
        setResult(RESULT_CANCELED, new Intent());
        finish();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.lib_common_menu_file_library, menu);
        boolean result = super.onCreateOptionsMenu(menu);
        // Exactly one of done or delete stays in the menu, depending on mode.
        if (mode == 2) {
            menu.removeItem(R.id.menu_done);
        } else {
            menu.removeItem(R.id.menu_delete);
        }

        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            View actionView = item.getActionView();
            // Items with a custom action view get their own click listener, AccountClickListener
            // with code 2, for the item.
            if (actionView != null)
                actionView.setOnClickListener(new AccountClickListener(2, this, item));
        }

        MenuItem searchItem = menu.findItem(R.id.menu_search);
        searchView = (HackSearchView) searchItem.getActionView();
        // Without a search view the method returns early and no search listeners are set.
        if (searchView == null) return result;
        searchView.setOnClearTextButtonListener(new ClickDispatcher(8, FileLibraryActivity.this));

        searchView.setOnQueryTextListener(new RetryAction(14, this));

        return result;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.menu_done) {
            List<FileItem> items = selectedAdapter.items;
            // An empty selection only shows a toast. The limit is checked again here even though
            // toggleSelect already caps the count, and a valid selection is copied on TaskExecutor
            // behind a progress dialog.
            if (items.size() <= 0) {
                toast(R.string.lib_common_nmyxzrhtp);
            } else {
                if (maxFiles > 0) {
                    if (items.size() > maxFiles) {
                        toastError(getString(R.string.lib_common_nzdxzjztp, maxFiles));
                        return super.onOptionsItemSelected(menuItem);
                    }
                }
                showProgressDialog();
                TaskExecutor.execute(new CopySelectedTask(FileLibraryActivity.this, items, 3));
            }
        } else if (menuItem.getItemId() == R.id.menu_delete) {
            // Deletion asks for confirmation first; confirming runs ActivityDialogAction with code
            // 3.
            alert(R.string.lib_common_ts, R.string.lib_common_qdscxzdxmm, R.string.lib_common_qd, new ActivityDialogAction(this, 3), R.string.lib_common_qx);
        }
        return super.onOptionsItemSelected(menuItem);
    }

    public static Comparator<FileItem> createComparator(int sortId) {
        // Ids come in pairs over four FileComparator keys: even ids pass true and odd ids pass
        // false, so id 5 gives FileComparator(false, 3); any other id returns null.
        switch (sortId) {
            case 0:
                return new FileComparator(true, 0);
            case 1:
                return new FileComparator(false, 0);
            case 2:
                return new FileComparator(true, 1);
            case 3:
                return new FileComparator(false, 1);
            case 4:
                return new FileComparator(true, 3);
            case 5:
                return new FileComparator(false, 3);
            case 6:
                return new FileComparator(true, 2);
            case 7:
                return new FileComparator(false, 2);
        }
        return null;
    }

    /**
     * Shows the last scan (tempList, already sorted by the scan) and stops the refresh indicator.
     */
    public final void refreshList() {
        refreshLayout.setRefreshing(false);
        // Passes a copy, so that later changes to tempList by a new scan do not change the list
        // the adapters are showing.
        setFileList(new ArrayList<>(tempList));
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void setFileList(List<FileItem> items) {
        // Both adapters get the same list instance, so a change made through one is seen by the
        // other; the empty view follows the item count, and the first empty result triggers the
        // one-shot runnable with code 6.
        gridAdapter.items = items;
        listAdapter.items = items;
        gridAdapter.notifyDataSetChanged();
        listAdapter.notifyDataSetChanged();
        emptyView.setVisibility(items.size() <= 0 ? View.VISIBLE : View.GONE);
        if (!emptyNotified && items.size() <= 0) {
            emptyNotified = true;
            runOnSafeUiThread(new ActivityRunnable(this, 6));
        }
    }

}
