/*
 * Shows a paged list of score batches for the logged-in account. On creation it builds a
 * multi-type adapter over the activity's own items list, hooks up item and detail-button clicks,
 * and requests the page held in page from the batch endpoint. The reply goes through ApiCallback2
 * into a DispatchingCallback tagged 27 that targets this activity. While the screen stays resumed,
 * a delayed runnable shows an interstitial ad and, unless the app is ad-free, starts a timed one.
 */
package com.garrolix.libs.android.plugins.login.activity;

import android.os.Bundle;
import android.view.View;

import com.fuyou.aextrator.R;
import com.garrolix.libs.android.common.widgets.PinnedSectionListView;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.ApiCallback2;
import unnamed.ApiClient;
import unnamed.AppContext;
import unnamed.BaseActivity;
import unnamed.ClickDispatcher;
import unnamed.DispatchingCallback;
import unnamed.HttpClient2;
import unnamed.ItemClickDispatcher;
import unnamed.RecordListAdapter;
import unnamed.StringUtil;
import unnamed.UserInfo;

public class UnifyScoreBatchActivity extends BaseActivity {
    public PinnedSectionListView scoreList = null;
    public View emptyView = null;
    public View detailButton = null;

    public RecordListAdapter adapter = null;
    /**
     * Sent as the page parameter of each request; it starts at 0, and totalPages starts as null.
     */
    public Integer page = 0;
    public Integer totalPages = null;
    /**
     * Final and handed to the adapter by reference, so any change to this list is what the adapter
     * displays.
     */
    public final ArrayList<Object> items = new ArrayList<>();

    /**
     * Kept as one stored instance so that onPause removes exactly the object onResume posted; a
     * new lambda would not match and would stay queued.
     */
    private final Runnable interstitialRunnable = () -> showInterstitialAd(this);

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        setContentView(R.layout.lib_plugins_activity_unify_score_batch);
        initToolbar();
        setTitle(R.string.lib_plugins_wdjf);

        scoreList = getView(R.id.lv_scores);
        emptyView = getView(R.id.tv_empty);
        detailButton = getView(R.id.btn_score_detail);

        adapter = new RecordListAdapter(this, this, 3);
        // Registers four view types, ids 0, 3, 1 and 2, each tied to its own layout.
        adapter.addItemType(0, R.layout.lib_plugins_activity_unify_score_batch_item, false);
        adapter.addItemType(3, R.layout.lib_plugins_activity_unify_score_batch_my_item, false);
        adapter.addItemType(1, R.layout.lib_plugins_list_ad_item, false);
        adapter.addItemType(2, R.layout.lib_plugins_activity_unify_score_list_item_more, false);
        adapter.items = items;
        scoreList.setAdapter(adapter);
        scoreList.setEmptyView(emptyView);
        scoreList.setOnItemClickListener(new ItemClickDispatcher(9, this));

        detailButton.setOnClickListener(new ClickDispatcher(19, this));

        loadScores();
    }

    public final void loadScores() {
        // With no logged-in user, the screen shows an error and closes without sending a request.
        if (getApp().userInfo == null) {
            toastError(R.string.lib_plugins_qxdlzh);
            finish();
        } else {
            showProgressDialog(R.string.lib_common_jzz);
            AppContext app = getApp();
            Integer currentPage = page;
            DispatchingCallback callback = new DispatchingCallback(27, this);
            UserInfo userInfo = app.userInfo;
            // If userInfo is null at this point, failure is reported as (null, false) through the
            // same callback that a real reply would reach.
            if (userInfo == null) {
                callback.onResult(null, false);
                return;
            }
            String url = StringUtil.buildApiUrl(app, new StringBuilder(), "/api/app/account/score/batch");
            ApiClient apiClient = new ApiClient(app, null, 3, false);
            HashMap<String, Object> params = new HashMap<>();
            params.put("deviceInfo", apiClient.getDeviceInfo());
            params.put("accountId", userInfo.id);
            params.put("page", currentPage);
            HttpClient2.post(url, apiClient.buildHeaders(), params, new ApiCallback2(9, callback));
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The ad runs only if the screen stays resumed for 30 seconds (30000 ms); any view's
        // handler can carry the post.
        emptyView.postDelayed(interstitialRunnable, 30 * 1000);
    }

    @Override
    public void onPause() {
        emptyView.removeCallbacks(interstitialRunnable);
        super.onPause();
    }

    public static void showInterstitialAd(UnifyScoreBatchActivity activity) {
        activity.showInterstitial();
        if (!activity.app.isAdFree()) {
            // 3 * 60 * 1000 = 180000 ms, so the timed interstitial is set for three minutes.
            activity.showTimerInterstitial(3 * 60 * 1000);
        }
    }

    public static final int DEFAULT_ZERO = 0;
}
