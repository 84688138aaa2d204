/*
 * Shows a paged list of score records for the logged-in account, built the same way as the batch
 * screen but with three item types and no detail button. loadScores posts the account id, device
 * info and the current page to the score list endpoint. The reply is routed through ApiCallback2
 * and a DispatchingCallback tagged 28 back to this activity. While resumed, a delayed runnable
 * shows an interstitial ad and, for users who are not ad-free, schedules a timed one.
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
import unnamed.DispatchingCallback;
import unnamed.HttpClient2;
import unnamed.ItemClickDispatcher;
import unnamed.RecordListAdapter;
import unnamed.StringUtil;
import unnamed.UserInfo;

public class UnifyScoreListActivity extends BaseActivity {
    public PinnedSectionListView scoreList = null;
    public View emptyView = null;

    public RecordListAdapter adapter = null;
    public Integer page = 0;
    public Integer totalPages = null;
    public final ArrayList<Object> items = new ArrayList<>();

    /**
     * A single stored Runnable lets removeCallbacks in onPause cancel the same instance that
     * onResume posted.
     */
    private final Runnable interstitialRunnable = () -> showInterstitialAd(this);

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        setContentView(R.layout.lib_plugins_activity_unify_score_list);
        initToolbar();
        setTitle(R.string.lib_plugins_jfmx);

        scoreList = getView(R.id.lv_scores);
        emptyView = getView(R.id.tv_empty);

        adapter = new RecordListAdapter(this, this, 4);
        adapter.addItemType(0, R.layout.lib_plugins_activity_unify_score_list_item, false);
        adapter.addItemType(1, R.layout.lib_plugins_list_ad_item, false);
        adapter.addItemType(2, R.layout.lib_plugins_activity_unify_score_list_item_more, false);
        // The adapter shares this activity's final items list, so changes to that list drive what
        // the rows show.
        adapter.items = items;
        scoreList.setAdapter(adapter);
        scoreList.setEmptyView(emptyView);
        // Tag 10 lets the shared item-click dispatcher send clicks back to this screen's handling.
        scoreList.setOnItemClickListener(new ItemClickDispatcher(10, this));

        loadScores();
    }

    public final void loadScores() {
        // Without a logged-in user, the screen shows an error toast and finishes before any
        // progress dialog or request.
        if (getApp().userInfo == null) {
            toastError(R.string.lib_plugins_qxdlzh);
            finish();
        } else {
            showProgressDialog(R.string.lib_common_jzz);
            AppContext app = getApp();
            Integer currentPage = page;
            DispatchingCallback callback = new DispatchingCallback(28, this);
            UserInfo userInfo = app.userInfo;
            // Failure goes to the callback as (null, false) rather than sending a request without
            // an account id.
            if (userInfo == null) {
                callback.onResult(null, false);
                return;
            }
            String url = StringUtil.buildApiUrl(app, new StringBuilder(), "/api/app/account/score/list");
            ApiClient apiClient = new ApiClient(app, null, 3, false);
            HashMap<String, Object> params = new HashMap<>();
            params.put("deviceInfo", apiClient.getDeviceInfo());
            params.put("accountId", userInfo.id);
            params.put("page", currentPage);
            HttpClient2.post(url, apiClient.buildHeaders(), params, new ApiCallback2(10, callback));
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // If the screen is paused before 30000 ms pass, onPause cancels the ad.
        emptyView.postDelayed(interstitialRunnable, 30 * 1000);
    }

    @Override
    public void onPause() {
        emptyView.removeCallbacks(interstitialRunnable);
        super.onPause();
    }

    public static void showInterstitialAd(UnifyScoreListActivity activity) {
        activity.showInterstitial();
        if (!activity.app.isAdFree()) {
            // 180000 ms, which is three minutes, for the timed interstitial.
            activity.showTimerInterstitial(3 * 60 * 1000);
        }
    }
}
