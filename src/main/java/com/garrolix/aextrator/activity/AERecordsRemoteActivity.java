/*
 * Shows the signed-in account's remote media tasks in a pull-to-refresh list and lets a chosen
 * task be exported to a folder the user picks. onActivityCreated wires the adapter, the optional
 * notice link and the loaders, then calls loadTasks. loadTasks posts pageIndex with the device and
 * account to the task-list endpoint, and the reply is handled through ApiCallback2 on taskLoader.
 * groupByDate turns a task list into date-header, ad, task and footer rows whose viewType values
 * match the four layouts registered on the adapter. Folder picks come back through
 * onActivityResult and listHelper to onFilesPicked, which acts only when pendingAction is 1.
 */
package com.garrolix.aextrator.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.documentfile.provider.DocumentFile;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSONObject;

import com.fuyou.aextrator.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.AdInfo;
import unnamed.AlertCallback;
import unnamed.ActivityHolder2;
import unnamed.ActivityHolder3;
import unnamed.ApiCallback2;
import unnamed.ApiClient;
import unnamed.StringUtil;
import unnamed.AppContext;
import unnamed.DialogCallback;
import unnamed.DensityUtils;
import unnamed.FileActivityBase;
import unnamed.FilePickCallback;
import unnamed.FilePickerHelper;
import unnamed.HttpClient2;
import unnamed.ClickDispatcher;
import unnamed.ListItemClickListener;
import unnamed.MediaProbeResult;
import unnamed.PickResultListener;
import unnamed.RefreshAction2;
import unnamed.StringUtils;
import unnamed.TaskItem;
import unnamed.TaskRunner;
import unnamed.UriPathUtils;

public class AERecordsRemoteActivity extends FileActivityBase implements PickResultListener, SwipeRefreshLayout.OnRefreshListener, FilePickCallback, AlertCallback
{
    public static final int initialPage = 0;

    public ViewGroup adContainer = null;
    public TextView tipsText = null;
    public SwipeRefreshLayout refreshLayout = null;
    public ListView listView = null;
    /**
     * Page number sent as the pageIndex parameter; onRefresh puts it back to initialPage (0)
     * before reloading.
     */
    public int pageIndex = initialPage;
    /**
     * When true, groupByDate appends a type 3 footer row after all task rows.
     */
    public boolean hasMore = false;
    public final ArrayList items = new ArrayList();

    public ActivityHolder2 adapter = null;
    public ActivityHolder3 taskLoader = null;
    public FilePickerHelper listHelper = null;
    /**
     * Selects what onFilesPicked does with a picked folder; only the value 1 leads to the export
     * path.
     */
    public int pendingAction = 0;

    /**
     * Built from the wx_oa_notify_ad config object only when the account feature is enabled; null
     * keeps the tips line hidden.
     */
    public AdInfo noticeAd = null;

    /**
     * Flattens tasks into adapter rows. Eight tasks on one day give: header, t1, t2, t3, ad, t4,
     * t5, t6, t7, ad, t8, then the footer if hasMore is true.
     */
    public final ArrayList groupByDate(List tasks) {
        ArrayList result = new ArrayList<>();
        String lastDate = "";
        int index = 0;
        // The ad counter is the running task index over the whole list, not within one date group,
        // so ads keep a four-task rhythm across day boundaries; if the fourth task starts a new
        // day, its header comes before the ad.
        while (index < tasks.size()) {
            TaskItem task = (TaskItem) tasks.get(index);
            String date = StringUtils.formatDate("yyyy-MM-dd", task.created);
            // 日期变化时插入日期标题
            if (!date.equalsIgnoreCase(lastDate)) {
                TaskItem header = new TaskItem();
                header.viewType = 1;
                header.title = date;
                result.add(header);
                lastDate = date;
            }
            index++;
            // 每 4 项插入一个广告位
            if (index % 4 == 0) {
                TaskItem ad = new TaskItem();
                ad.viewType = 2;
                result.add(ad);
            }
            result.add(task);
        }
        // The footer row (type 3) is added only when a further page exists.
        if (hasMore) {
            TaskItem more = new TaskItem();
            more.viewType = 3;
            result.add(more);
        }
        // With an empty task list the result is just the footer, or an empty list when hasMore is
        // false.
        return result;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        setContentView(R.layout.ae_activity_record_remote);

        initToolbar();
        this.setTitle(R.string.yrw);

        adContainer = getView(R.id.ll_ad);
        refreshLayout = getView(R.id.srl_task);
        listView = getView(R.id.lv_task);
        tipsText = getView(R.id.tv_tips);

        listView.setEmptyView(getView(R.id.v_empty_tips));
        adapter = new ActivityHolder2(this);
        adapter.itemClickListener = null;
        adapter.activity = this;
        DensityUtils.dp2px(this, 46.0F);
        // The type ids here must match the viewType values groupByDate assigns: 0 for tasks, 1 for
        // date headers, 2 for ad slots and 3 for the footer.
        adapter.registerItemType(1, R.layout.ae_activity_record_pin, true);
        adapter.registerItemType(2, R.layout.ae_activity_list_ad_item, false);
        adapter.registerItemType(0, R.layout.ae_activity_record_remote_item, false);
        adapter.registerItemType(3, R.layout.ae_activity_record_remote_more, false);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ListItemClickListener(5, this));
        // A long press hands the row object to adapter.export, whose return value tells the list
        // whether the press was consumed.
        listView.setOnItemLongClickListener((parent, view, position, id) -> adapter.export(parent.getItemAtPosition(position)));

        checkPoint(getApp(), "point_103");

        refreshLayout.setOnRefreshListener(this);

        taskLoader = new ActivityHolder3((AppContext) getApp(), this);
        taskLoader.activity = this;
        listHelper = new FilePickerHelper();
        listHelper.callback = this;

        if (getApp().accountEnabled) {
            // 微信公众号公告与推广
            JSONObject advert = getApp().config.getJSONObject("wx_oa_notify_ad");
            if (advert != null) {
                noticeAd = new AdInfo(advert);
            }
        }

        // With a notice ad the tips line shows its name underlined and sends clicks through
        // ClickDispatcher code 4; otherwise the line is removed from the layout.
        AdInfo ad = noticeAd;
        TextView textView = tipsText;
        if (ad != null) {
            textView.setText(ad.name);
            tipsText.setOnClickListener(new ClickDispatcher(4, this));
            tipsText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            tipsText.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }

        loadTasks();

        // The delayed RefreshAction2 code 0 is scheduled once, 30 seconds after creation, and only
        // outside the Google channel.
        if (!isGoogleChannel()) {
            adContainer.postDelayed(new RefreshAction2(this, 0), 30000L);
        }
    }

    @Override
    public final void onDialogRequested(MediaProbeResult probeResult) {
    }

    @Override
    public final void onRefresh() {
        pageIndex = initialPage;
        loadTasks();
    }

    @Override
    public final void onItemsReceived(ArrayList list) {
    }

    /**
     * RefreshAction2 code 2 runs on the UI thread first; a logged-out account then gets the login
     * prompt and the method returns, so no progress dialog or request is made for it.
     */
    public final void loadTasks() {
        runOnSafeUiThread(new RefreshAction2(this, 2));
        ActivityHolder3 loader = this.taskLoader;
        int page = this.pageIndex;
        // The loader's own activity and app references are used rather than this, so they must be
        // set, as onActivityCreated does, before the first call.
        AERecordsRemoteActivity activity = (AERecordsRemoteActivity) loader.activity;
        AppContext appContext = (AppContext) loader.app;
        if (appContext.isLoggedOut()) {
            activity.alertNeedLogin();
            return;
        }
        String url = StringUtil.buildUrl(appContext, new StringBuilder(), "/api/mediatask/list");
        ApiClient client = new ApiClient(appContext, null, 3, false);
        HashMap params = new HashMap<>();
        params.put("deviceInfo", client.getDeviceInfo());
        params.put("accountId", appContext.userInfo.id);
        params.put("pageIndex", page);
        HashMap headers = client.buildHeaders();
        activity.showProgressDialog(R.string.lib_common_jzz);
        // The post is asynchronous; the list is updated later by ApiCallback2 code 3 working on
        // the loader, not here.
        HttpClient2.post(url, headers, params, new ApiCallback2(3, loader));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding is needed so picker results reach onFilesPicked through listHelper.callback.
        listHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onFilesPicked(boolean granted, List files, boolean safTriggered) {
        if (adapter == null) {
            return;
        }

        AERecordsRemoteActivity activity = adapter.activity;
        int act = pendingAction;
        // Nothing happens unless access was granted, the pick went through the storage access
        // framework, at least one Uri came back and pendingAction is 1; only the first Uri is
        // used.
        if (granted && safTriggered && !files.isEmpty()) {
            Uri uri = (Uri) files.get(0);
            if (act == 1) {
                DocumentFile file;
                // A file Uri is wrapped from its path; any other Uri is opened as a document tree,
                // so it must come from a folder pick.
                if (UriPathUtils.isFileUri(uri)) {
                    file = DocumentFile.fromFile(new File(uri.getPath()));
                } else {
                    file = DocumentFile.fromTreeUri(adapter.context, uri);
                }
                // The chosen folder is kept on the app object, then TaskRunner code 25 gets the
                // adapter and folder on the UI thread.
                activity.getApp().exportFolder = file;
                activity.runOnSafeUiThread(new TaskRunner(25, adapter, file));
            }
        }

    }

    @Override
    public final void onResume() {
        super.onResume();
        // Each resume posts RefreshAction2 code 1 one second later, and a logged-out user is asked
        // again to log in through DialogCallback code 7.
        adContainer.postDelayed(new RefreshAction2(this, 1), 1000);

        if (app.isLoggedOut()) {
            alert(R.string.lib_common_ts, R.string.lib_plugins_qxdlzh, R.string.lib_plugins_qdl,
                    new DialogCallback(7, this));
        }
    }



}
