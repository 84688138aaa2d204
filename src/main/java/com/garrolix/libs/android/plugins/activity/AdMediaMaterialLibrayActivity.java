/*
 * Shows a list of media materials fetched from the server, lets the user filter them by subtype,
 * preview them and pick some, and downloads the picked ones before handing them on.
 * onActivityCreated attaches the adapter to the shared materials list and posts the request
 * through a MaterialLoader whose callback is this activity. refreshList later builds a filtered
 * and padded copy of that list and passes it to the UI thread. Picks live in selectedMaterials,
 * capped by maxSelect, and every change is shown by updateSelectedInfo. downloadMaterial tries the
 * main URL and then the backup URL, and caches each file under a hash of its URL.
 */
package com.garrolix.libs.android.plugins.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.fuyou.aextrator.R;
import com.garrolix.libs.android.common.widgets.PinnedSectionListView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import unnamed.ApiCallback2;
import unnamed.AppContext;
import unnamed.BackgroundTask2;
import unnamed.BaseActivity;
import unnamed.CheckedChangeListener;
import unnamed.ClickDispatcher;
import unnamed.DismissClickListener;
import unnamed.DownloadListener;
import unnamed.ExceptionHandlerHolder;
import unnamed.FileCallback;
import unnamed.FileHashUtil;
import unnamed.FileUtils;
import unnamed.FormatUtils;
import unnamed.HttpClient2;
import unnamed.MaterialAdapter;
import unnamed.MaterialEntry;
import unnamed.MaterialLoader;
import unnamed.MaterialUploadCallback;
import unnamed.OpenMaterialTask;
import unnamed.RecyclerRunnable;
import unnamed.ResultCallback2;
import unnamed.StringUtils;
import unnamed.TaskRunnable;

public class AdMediaMaterialLibrayActivity extends BaseActivity {

    static {
        // Reading the handler forces its holder class to initialize
        Thread.UncaughtExceptionHandler handler = ExceptionHandlerHolder.handler;
    }

    public ViewGroup adContainer = null;

    public TextView emptyView = null, selectedInfoView = null, copyrightView = null;
    public RadioGroup subtypeGroup = null;

    public PinnedSectionListView materialListView = null;
    public MaterialAdapter adapter = null;

    public MaterialLoader loader = null;

    /**
     * Every entry known to the screen, unfiltered; the adapter holds this same instance, and
     * refreshList reads it without changing it.
     */
    public final ArrayList<MaterialEntry> materials = new ArrayList<>();
    /**
     * Entries the user picked, in the order they were picked; toggleSelection never adds an entry
     * that is already here.
     */
    public final ArrayList<MaterialEntry> selectedMaterials = new ArrayList<>();

    /**
     * filterType 0 means no subtype filter. maxSelect at or below 0 means no limit; it starts at
     * -1 and is replaced by the KEY_REQUEST_MAX_FILES extra when one is sent.
     */
    public int filterType = 0, maxSelect = -1;

    @Override
    public final void onActivityCreated(Bundle bundle) {
        setContentView(R.layout.lib_plugins_activity_material);

        initToolbar();
        setTitle(R.string.lib_plugins_zxsck);

        adContainer = getView(R.id.ll_ad);
        emptyView = getView(R.id.tv_empty);
        selectedInfoView = getView(R.id.tv_selected_info);

        subtypeGroup = getView(R.id.rg_subtypes);

        materialListView = getView(R.id.lv_materials);

        copyrightView = getView(R.id.tv_copyright);
        copyrightView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        copyrightView.setOnClickListener(new ClickDispatcher(5, this));

        Intent intent = getIntent();
        // Defaults to 3 when the extra is absent; the same value goes to the adapter and to the
        // request's type parameter.
        int materialType = intent.getIntExtra("MATERIAL_TYPE", 3);
        maxSelect = intent.getIntExtra("KEY_REQUEST_MAX_FILES", maxSelect);

        adapter = new MaterialAdapter(this, this, materialType);
        // View type 0 is a material row and type 1 uses the ad item layout.
        adapter.addItemLayout(0, R.layout.lib_plugins_activity_material_item, false);
        adapter.addItemLayout(1, R.layout.lib_plugins_list_ad_item, false);
        adapter.items = materials;
        materialListView.setAdapter(adapter);
        materialListView.setEmptyView(emptyView);

        subtypeGroup.setOnCheckedChangeListener(new CheckedChangeListener(8, this));

        // The loader's callback is set to this activity before the request below is posted.
        MaterialLoader loader = new MaterialLoader(app, this, 3, false);
        loader.callback = this;
        this.loader = loader;
        // Stays up until refreshList or showError hides it.
        showProgressDialog(R.string.lib_common_jzz);

        // Casts the loader's context to AppContext to read the server URL, so that context must be
        // an AppContext or this line throws.
        String url = FormatUtils.joinUrl(((AppContext) this.loader.context).getServerUrl(), "/api/app/mediamaterial");
        HashMap params = new HashMap();
        params.put("deviceInfo", this.loader.getDeviceInfo());
        params.put("type", materialType);
        HttpClient2.post(url, this.loader.getHeaders(), params, new ApiCallback2(2, this.loader));

        // Shows "0", or "0/max" when a limit is set, before anything has loaded.
        updateSelectedInfo();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Each resume posts task 8 again, two seconds later.
        adContainer.postDelayed(new TaskRunnable(8, this), 2000L);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.plugins_menu_media_material, menu);
        for (int index = 0; index < menu.size(); index++) {
            MenuItem menuItem = menu.getItem(index);
            View actionView = menuItem.getActionView();
            if (actionView != null) {
                // A click on a custom action view does not reach onOptionsItemSelected on its own,
                // so each action view gets a listener that carries its MenuItem.
                actionView.setOnClickListener(new DismissClickListener(23, this, menuItem));
            }
        }
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Done refreshes the counter, then needs at least one pick and no more than maxSelect; for
        // example, 4 picks with maxSelect 3 shows the error and downloads nothing.
        if (itemId == R.id.menu_done) {
            updateSelectedInfo();
            if (selectedMaterials.size() > 0) {
                if (maxSelect > 0 && selectedMaterials.size() > maxSelect) {
                    toastError(getString(R.string.lib_common_nzdxzjztp, maxSelect));
                } else {
                    showProgressDialog(R.string.lib_common_jzz);
                    ResultCallback2 resultCallback = new ResultCallback2(this, 0);
                    // Starts at index 0; MaterialUploadCallback gets the index, the whole
                    // selection and the final result callback.
                    int indexInList = 0;
                    if (selectedMaterials.size() <= 0) {
                        resultCallback.onSuccess(null);
                    } else {
                        MaterialEntry selectedMaterialEntry = selectedMaterials.get(indexInList);
                        downloadMaterial(selectedMaterialEntry, false, new MaterialUploadCallback(
                                this, indexInList, selectedMaterials, resultCallback
                        ));
                    }
                }
            } else {
                toast(R.string.lib_common_nmyxzrhtp);
            }
        }
        // Runs for every item, including done.
        return super.onOptionsItemSelected(item);
    }

    /**
     * With the local file present, types 3 and 4 open in the player and type 5 posts a task on the
     * text view, but only when a text view is given; other types do nothing. Without the file, it
     * shows progress and downloads first, with OpenMaterialTask as the callback.
     */
    public static void openMaterial(AdMediaMaterialLibrayActivity activity, MaterialEntry materialEntry, TextView textView) {
        if (FileUtils.exists(materialEntry.localFile)) {
            if (materialEntry.type.intValue() == 4 || materialEntry.type.intValue() == 3) {
                AdMediaPlayerActivity.startPlayer(activity, materialEntry.title, materialEntry.localFile.getAbsolutePath());
            } else if (materialEntry.type.intValue() == 5 && textView != null) {
                BackgroundTask2 openMaterialTask = new BackgroundTask2(2, activity, textView, materialEntry);
                textView.post(openMaterialTask);
            }
        } else {
            activity.showProgressDialog(R.string.lib_common_jzz);
            FileCallback pdfReaderTask = new OpenMaterialTask(0, activity, materialEntry, textView);
            activity.downloadMaterial(materialEntry, false, pdfReaderTask);
        }
    }

    /**
     * Tapping a picked entry removes it. Tapping another entry adds it unless the cap is reached;
     * for example, with maxSelect 2 and 2 picks it shows the error and leaves the selection as it
     * was. The counter is refreshed either way.
     */
    public final void toggleSelection(MaterialEntry materialEntry) {
        if (selectedMaterials.contains(materialEntry)) {
            selectedMaterials.remove(materialEntry);
            updateSelectedInfo();
        } else {
            if (!selectedMaterials.contains(materialEntry)) {
                if (maxSelect > 0 && selectedMaterials.size() >= maxSelect) {
                    toastError(getString(R.string.lib_common_nzdxzjztp, maxSelect));
                } else {
                    selectedMaterials.add(materialEntry);
                }
            }
            updateSelectedInfo();
        }
    }

    /**
     * For example, 2 picks with maxSelect 5 shows "2/5"; with no limit it shows "2".
     */
    public final void updateSelectedInfo() {
        String str;
        if (maxSelect > 0) {
            str = selectedMaterials.size() + "/" + maxSelect;
        } else {
            str = "" + selectedMaterials.size();
        }
        selectedInfoView.setText(str);
    }

    public final void showError(int statusCode, String str) {
        hideProgressDialog();
        // The message ends with the status code in brackets, for example "message[500]".
        alert(app.getString(R.string.lib_plugins_czcxcw), str + "[" + statusCode + "]", app.getString(R.string.lib_common_qd));
    }

    public final void downloadMaterial(MaterialEntry materialEntry, boolean isBackupUrl, FileCallback fileCallback) {
        // An empty main URL leads to one retry with the backup URL; if that is empty too, the
        // callback gets -1. This recursion goes one level deep at most.
        String str = isBackupUrl ? materialEntry.backupUrl : materialEntry.url;
        if (StringUtils.isEmpty(str)) {
            if (!isBackupUrl) {
                downloadMaterial(materialEntry, true, fileCallback);
            } else {
                fileCallback.onError(-1, null, "download errr");
            }
            return;
        }
        File streamFile = getStreamFile(this, str);
        // A cached non-empty file is returned at once with no network call; a zero-length file
        // counts as not cached and is downloaded again.
        if (streamFile.exists() && streamFile.length() > 0) {
            fileCallback.onSuccess(streamFile);
            return;
        }
        File file = streamFile;
        // The listener gets the entry and the URL flag as well as the caller's callback.
        DownloadListener downloadRunnable = new DownloadListener(this, fileCallback, materialEntry, isBackupUrl);
        HttpClient2.downloader.download(str, new HashMap(), file, false, downloadRunnable);
    }

    public static File getStreamFile(Context context, String str) {
        // The directory sits under the app's internal files dir and is created the first time it
        // is needed.
        String str2 = context.getFilesDir().getAbsolutePath() + "/media_materials/streams";
        File file = new File(str2);
        if (!file.exists()) {
            file.mkdirs();
        }
        String extension = FileUtils.getExtension(str);
        // The file name is a hash of the URL plus the URL's extension, so the same URL always
        // gives the same file.
        File file2 = new File(file.getAbsolutePath() + "/" + FileHashUtil.hash(str) + extension);
        return file2;
    }

    public final void refreshList() {
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < materials.size(); i++) {
            MaterialEntry materialEntry = materials.get(i);
            // filterType 0 keeps every entry; any other value keeps only entries with that
            // subType.
            if (filterType == 0 || materialEntry.subType.intValue() == filterType) {
                arrayList.add(materialEntry);
            }
        }
        // Insert an empty entry (ad slot) after every sixth item
        for (int size = arrayList.size() - 1; size >= 0; size--) {
            // Walking backwards keeps the positions of the items not yet visited fixed; with 12
            // items it inserts at 12 and then at 6, giving 14 entries.
            if ((size + 1) % 6 == 0) {
                arrayList.add(size + 1, new MaterialEntry());
            }
        }
        // A short list gets one blank entry at the end, so 3 filtered items become 4, and an empty
        // result becomes a single blank entry.
        if (arrayList.size() < 6) {
            arrayList.add(new MaterialEntry());
        }
        hideProgressDialog();
        runOnSafeUiThread(new RecyclerRunnable(this, arrayList, 0));
    }
}
