/*
 * Complaint form screen. It binds a reason spinner, text fields, an image list and buttons, takes
 * the initial reason from PREFER_ITEM_INDEX and a save root from SAVE_PATH_ROOT or the app's kit
 * storage directory, and hands its two buttons to ClickListener3 instances. Files returned from
 * the picker are collected in selectedFiles. uploadNext takes paths from a set one at a time and
 * requests an upload config from the server for each one. onResume sends users who are not logged
 * in to the login screen and closes the form.
 */
package com.garrolix.libs.android.plugins.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.AEApp;
import com.garrolix.libs.android.common.activity.FileLibraryActivity;
import com.garrolix.libs.android.common.widgets.ClearEditText;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

import unnamed.ActionTask;
import unnamed.ApiClient;
import unnamed.AppContext;
import unnamed.AudioKitStorage;
import unnamed.BaseActivity;
import unnamed.ByteTable;
import unnamed.ChooseCallback;
import unnamed.ClickListener3;
import unnamed.ExceptionHandlerHolder;
import unnamed.HttpClient2;
import unnamed.ItemSelectedListener;
import unnamed.LoginManager;
import unnamed.MultiCallback;
import unnamed.StringUtil;
import unnamed.StringUtils;
import unnamed.UploadConstants;
import unnamed.UploadResultCallback;

public class AdComplaintActivity extends BaseActivity {

    public static final ExceptionHandlerHolder LOGGER = new ExceptionHandlerHolder();

    public ViewGroup adContainer = null;

    public AppCompatSpinner reasonSpinner = null;
    public ClearEditText reasonEdit = null;
    public ClearEditText detailEdit = null;
    public ClearEditText contactEdit = null;
    public ClearEditText accountIdEdit = null;
    public LinearLayoutCompat imagesLayout = null;
    public View addImageView = null;
    public View submitButton = null;

    public String savePathRoot = null;

    /**
     * Sorted, duplicate-free picked paths; onActivityResult caps it at 5 entries.
     */
    public final TreeSet<String> selectedFiles = new TreeSet<String>();

    @Override
    public final void onActivityCreated(Bundle savedInstanceState)
    {
        setContentView(R.layout.lib_plugins_activity_complaint);
        initToolbar();
        setTitle(R.string.lib_plugins_jbhts);

        adContainer = getView(R.id.ll_ad);
        reasonSpinner = getView(R.id.acs_reason);
        reasonEdit = getView(R.id.acet_reason);
        detailEdit = getView(R.id.acet_detail);
        contactEdit = getView(R.id.acet_contact);
        accountIdEdit = getView(R.id.acet_account_id);
        imagesLayout = getView(R.id.llc_imgs);
        addImageView = getView(R.id.itv_add_img);
        submitButton = getView(R.id.btn_submit);

        // Falls back to the first item when the extra is absent.
        int preferItemIndex = getIntent().getIntExtra("PREFER_ITEM_INDEX", 0);

        savePathRoot = getIntent().getStringExtra("SAVE_PATH_ROOT");
        // An empty or missing extra falls back to the app's kit storage directory.
        if (StringUtils.isEmpty(savePathRoot))
        {
            AEApp app = (AEApp) this.app;
            savePathRoot = AudioKitStorage.getKitStorageDir(app);
        }

        // An index at or beyond the spinner's item count is ignored, which leaves the spinner's
        // own default selection.
        if (preferItemIndex < reasonSpinner.getCount())
        {
            reasonSpinner.setSelection(preferItemIndex);
        }

        reasonSpinner.setOnItemSelectedListener(new ItemSelectedListener(0, this));

        addImageView.setOnClickListener(new ClickListener3(this, 0));

        submitButton.setOnClickListener(new ClickListener3(this, 1));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Only OK results for request code 1001 are handled here; any other result reaches only
        // the superclass.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK)
        {
            List<String> selectedFiles = FileLibraryActivity.readSelectedFiles(data);
            for (String selectedFile : selectedFiles)
            {
                // Duplicates are skipped without using up a slot. For example, with 4 paths
                // already held and 3 new ones returned, the first is added (size 5) and the other
                // two are dropped. Each accepted path posts an ActionTask to the UI thread.
                if (this.selectedFiles.contains(selectedFile) || this.selectedFiles.size() >= 5)
                {
                    continue;
                }

                this.selectedFiles.add(selectedFile);
                runOnSafeUiThread(new ActionTask(this, selectedFile, 0));
            }
        }
    }

    public final void uploadNext(TreeSet<String> fileItems, ArrayList<String> uploadedItems, ChooseCallback chooseCallback)
    {
        // An empty set ends the sequence: chooseCallback receives the collected uploadedItems with
        // true.
        if (fileItems.size() <= 0)
        {
            chooseCallback.onResult(uploadedItems, true);
            return;
        }

        Iterator<String> it = fileItems.iterator();
        // Takes the smallest remaining path in TreeSet order and removes it from the caller's set,
        // so the set shrinks by one on each call.
        String fileItem = it.next();
        fileItems.remove(fileItem);

        AppContext app = this.app;
        File file = new File(fileItem);
        // The upload callback is given the result list, the remaining set and chooseCallback.
        ByteTable uploadCallback = new ByteTable(this, uploadedItems, fileItems, chooseCallback, 1);
        // Loads the uploader's logger before the upload starts
        ExceptionHandlerHolder uploadLogger = UploadConstants.logger;
        // When not logged in, the upload callback gets null and false, and no request is made.
        if (app.isNotLoggedIn())
        {
            uploadCallback.onResult(null, false);
            return;
        }

        MultiCallback configCallback = new MultiCallback(4, uploadCallback, file);
        if (app.isNotLoggedIn())
        {
            // Here the config callback is invoked with false and null values instead of sending
            // the request.
            configCallback.uploadFile(false, null, null);
            return;
        }

        // Posts the device info to the bucket config endpoint with ApiClient headers; the response
        // goes to UploadResultCallback, which wraps configCallback and the app.
        String url = StringUtil.buildUrl(app, new StringBuilder(), "/api/infra/bucket/tx/config");
        ApiClient apiClient = new ApiClient(app, null, 3, false);
        HashMap<String, Object> params = new HashMap<>();
        params.put("deviceInfo", apiClient.getDeviceInfo());
        HttpClient2.post(url, apiClient.buildHeaders(), params, new UploadResultCallback(configCallback, app));
    }

    @Override
    public final void onResume()
    {
        super.onResume();
        // 如果用户未登录
        if (app.isNotLoggedIn())
        {
            // finish() closes the form after opening login, and the return keeps the banner from
            // being shown for a screen that is closing.
            LoginManager.openLoginActivity(this);
            finish();
            return;
        }
        showBanner(adContainer);
    }
}
