/*
 * Builds the app's home screen: a collapsing app bar with a banner pager, an optional announcement
 * line and a grid of feature tiles. Which tiles appear depends on values in app.config and on VIP
 * flags. Each tile carries an integer type. When files are picked, dispatchFiles reads
 * pendingTaskType to choose which processing runnable to start, then resets it to 0. Intents that
 * arrive at creation or through onNewIntent go to handleIntent, which does one of three things:
 * asks the user to confirm a shared link, sends playlist files straight to type 1, or asks which
 * tile type should process a file. handleIntent reads menuAdapter.items, so it must run only after
 * the grid adapter is built.
 */
package com.garrolix.aextrator.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.fuyou.aextrator.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import d.b.c.j;

import internal.modules.app.adapter.BannerAdapter;
import internal.modules.app.entity.MainMenuItem;
import internal.modules.app.ui.AnnouncementClickListener;
import internal.modules.app.ui.BannerInitRunnable;
import internal.modules.app.ui.BannerScrollRunnable;
import internal.modules.app.ui.BannerTouchListener;
import internal.modules.app.ui.BaseActivity;
import internal.modules.app.ui.BeepFilesRunnable;
import internal.modules.app.ui.ChannelSplitFilesRunnable;
import internal.modules.app.ui.CutFilesRunnable;
import internal.modules.app.ui.ExtractFilesRunnable;
import internal.modules.app.ui.FadeFilesRunnable;
import internal.modules.app.ui.FileProcessTypeListener;
import internal.modules.app.ui.LyricsFilesRunnable;
import internal.modules.app.ui.MainMenuAdapter;
import internal.modules.app.ui.MainMenuItemClickListener;
import internal.modules.app.ui.MenuActionClickListener;
import internal.modules.app.ui.NoiseFilesRunnable;
import internal.modules.app.ui.PitchFilesRunnable;
import internal.modules.app.ui.ReverbFilesRunnable;
import internal.modules.app.ui.SharedLinkConfirmListener;
import internal.modules.app.ui.SplitFilesRunnable;
import internal.modules.app.ui.SurroundFilesRunnable;
import internal.modules.app.ui.TempoFilesRunnable;
import internal.modules.app.ui.VocalRemoveFilesRunnable;
import internal.modules.app.ui.VolumeFilesRunnable;
import internal.modules.lib.common.base.adapter.BaseListAdapter;
import internal.modules.lib.common.base.picker.file.FilePickCallback;
import internal.modules.lib.common.service.analytics.Analytics;
import internal.modules.lib.common.service.util.ResultHandler;
import internal.modules.lib.common.service.vip.VipManager;
import internal.modules.lib.tools.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity implements AppBarLayout.OnOffsetChangedListener, FilePickCallback {
    /**
     * Seven tile background selectors. Tile n takes entry n % 7, so the colours repeat every seven
     * tiles in grid order.
     */
    public static final int[] menuBackgrounds = {
            R.drawable.btn_extract_selector,
            R.drawable.btn_cut_selector,
            R.drawable.btn_concat_selector,
            R.drawable.btn_voice_selector,
            R.drawable.btn_fade_selector,
            R.drawable.btn_volume_selector,
            R.drawable.btn_beeping_selector
    };
    public AppBarLayout appBarLayout = null;
    public CollapsingToolbarLayout collapsingToolbar = null;
    public Toolbar toolbar = null;
    public ViewPager bannerPager = null;
    public BannerAdapter bannerAdapter = null;
    public GridView menuGrid = null;
    public View vipActionView = null;
    public TextView announcementView = null;
    /**
     * When false, scrollBanner leaves the current page alone but still schedules its next run.
     */
    public boolean autoScrollBanner = true;
    /**
     * Its callback is set to this activity in onActivityCreated, and every onActivityResult is
     * handed to it.
     */
    public ResultHandler pluginHelper = new ResultHandler();

    /**
     * Tile type chosen for the next file selection; 0 means none. dispatchFiles clears it after
     * every call, whether or not anything was started.
     */
    public int pendingTaskType = 0;
    public String filePath = null;
    public String sharedText = null;
    public BaseListAdapter<MainMenuItem> menuAdapter = null;
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Keeps the display awake while this activity's window is visible.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_main);

        this.toolbar = getView(R.id.toolbar);
        this.appBarLayout = getView(R.id.app_bar);
        this.collapsingToolbar = getView(R.id.toolbar_layout);
        this.bannerPager = getView(R.id.vp_banner);
        this.menuGrid = getView(R.id.gv_menus);
        this.announcementView = getView(R.id.tv_announcement);

        setSupportActionBar(toolbar);

        // bannerTouchListener is set by a field initializer, so it is already non-null when this
        // runs during creation.
        bannerPager.setOnTouchListener(bannerTouchListener);

        // A non-empty announcement is shown and made clickable. A missing or empty one hides the
        // row entirely.
        String str = app.config.getString("announcement");
        if (StringUtils.isNotEmpty(str)) {
            announcementView.setText(str);
            announcementView.setVisibility(View.VISIBLE);
            announcementView.setOnClickListener(new AnnouncementClickListener(this, str));
        } else {
            announcementView.setVisibility(View.GONE);
        }

        int[] pBgs = menuBackgrounds;
        JSONObject serverMessage = app.config;

        // Tiles are added in display order, and each takes its background from datas.size() before
        // its own add. Example: with a tutorial URL, the tutorial tile gets index 0 and the first
        // extract tile gets index 1 (the cut selector); without it, the extract tile gets index 0.
        // Both type 1 entries share a type.
        ArrayList<MainMenuItem> datas = new ArrayList<>();
        // The type 9998 tile is added only when a tutorial URL is set, and it never needs VIP.
        if (StringUtils.isNotEmpty(app.tutorialUrl)) {
            datas.add(new MainMenuItem(9998, false, R.mipmap.icon_tutorial, R.string.xsjc, pBgs[datas.size() % pBgs.length]));
        }
        datas.add(new MainMenuItem(1, featureNeedVip("extract_vip"), R.mipmap.icon_extract, R.string.yptq, pBgs[datas.size() % pBgs.length]));
        datas.add(new MainMenuItem(1, featureNeedVip("extract_vip"), R.mipmap.icon_conversion, R.string.gszh, pBgs[datas.size() % pBgs.length]));
        datas.add(new MainMenuItem(2, featureNeedVip("crop_vip"), R.mipmap.icon_cut, R.string.ypcj, pBgs[datas.size() % pBgs.length]));
        datas.add(new MainMenuItem(5, featureNeedVip("concat_vip"), R.mipmap.icon_concat, R.string.yppj, pBgs[datas.size() % pBgs.length]));
        datas.add(new MainMenuItem(12, featureNeedVip("audio_split_vip"), R.mipmap.icon_split, R.string.ypfd, pBgs[datas.size() % pBgs.length]));
        datas.add(new MainMenuItem(14, featureNeedVip("audio_mix_vip"), R.mipmap.icon_audio_mix, R.string.yphh, pBgs[datas.size() % pBgs.length]));
        datas.add(new MainMenuItem(16, featureNeedVip("live_recording_vip"), R.mipmap.icon_online, R.string.zxtq, pBgs[datas.size() % pBgs.length]));
        // The type 7 tile appears only when the config exists and its voice_msg flag is true.
        if (serverMessage != null && serverMessage.getBooleanValue("voice_msg")) {
            datas.add(new MainMenuItem(7, featureNeedVip("voice_msg_vip"), R.mipmap.icon_voice, R.string.yydc, pBgs[datas.size() % pBgs.length]));
        }
        datas.add(new MainMenuItem(3, featureNeedVip("fade_vip"), R.mipmap.icon_fade, R.string.drdc, pBgs[datas.size() % pBgs.length]));
        datas.add(new MainMenuItem(4, featureNeedVip("volume_vip"), R.mipmap.icon_volume, R.string.yltj, pBgs[datas.size() % pBgs.length]));
        datas.add(new MainMenuItem(6, featureNeedVip("beeping_vip"), R.mipmap.icon_beeping, R.string.ypdm, pBgs[datas.size() % pBgs.length]));
        datas.add(new MainMenuItem(8, featureNeedVip("tempo_vip"), R.mipmap.icon_speed, R.string.ypts, pBgs[datas.size() % pBgs.length]));
        datas.add(new MainMenuItem(9, featureNeedVip("noise_vip"), R.mipmap.icon_noise, R.string.ypjz, pBgs[datas.size() % pBgs.length]));
        datas.add(new MainMenuItem(10, featureNeedVip("vocal_vip"), R.mipmap.icon_vocal_remove, R.string.xcrs, pBgs[datas.size() % pBgs.length]));
        datas.add(new MainMenuItem(11, featureNeedVip("pitch_vip"), R.mipmap.icon_pitch, R.string.ydtj, pBgs[datas.size() % pBgs.length]));
        datas.add(new MainMenuItem(13, featureNeedVip("channel_split_vip"), R.mipmap.icon_channel, R.string.sdtq, pBgs[datas.size() % pBgs.length]));
        datas.add(new MainMenuItem(15, featureNeedVip("channel_merge_vip"), R.mipmap.icon_channel_merge, R.string.dsdhc, pBgs[datas.size() % pBgs.length]));
        datas.add(new MainMenuItem(17, featureNeedVip("stereo_surround_vip"), R.mipmap.icon_surround, R.string.ltshr, pBgs[datas.size() % pBgs.length]));
        datas.add(new MainMenuItem(18, featureNeedVip("tags_vip"), R.mipmap.icon_tags, R.string.zjhfm, pBgs[datas.size() % pBgs.length]));
        datas.add(new MainMenuItem(19, featureNeedVip("reverb_vip"), R.mipmap.icon_reverb, R.string.yphx, pBgs[datas.size() % pBgs.length]));
        datas.add(new MainMenuItem(20, featureNeedVip("lyrics_vip"), R.mipmap.icon_lyrics, R.string.gcbj, pBgs[datas.size() % pBgs.length]));
        // The type 9999 tile is added only when features are enabled and at least one extra
        // feature exists.
        if (this.getApp().featuresEnabled && this.getApp().moreFeatures != null && this.getApp().moreFeatures.size() > 0) {
            datas.add(new MainMenuItem(9999, false, R.mipmap.icon_more, R.string.gdgn, pBgs[datas.size() % pBgs.length]));
        }

        // Passed to MainMenuAdapter along with each tile's featureNeedVip result.
        boolean showVip = serverMessage.getBooleanValue("show_vip_mark");
        menuAdapter = new MainMenuAdapter(this, this, R.layout.layout_main_menu_item, datas, showVip);
        menuGrid.setAdapter(menuAdapter);
        menuGrid.setOnItemClickListener(new MainMenuItemClickListener(this));

        menuAdapter.notifyDataSetChanged();

        // Posted, so banner setup runs after the current creation pass has finished.
        bannerPager.post(new BannerInitRunnable(this));


        appBarLayout.addOnOffsetChangedListener(this);
        pluginHelper.callback = this;
        // If any background task is running, the task list is opened on top right away.
        if (getApp().hasRunningTasks()) {
            startActivity(new Intent(this, TasksActivity.class));
        }

        Analytics.getInstance().logEvent(getApp(), "point_107");

        menuGrid.setNestedScrollingEnabled(true);
        // Must stay after the adapter setup, since handleIntent reads menuAdapter.items.
        handleIntent(getIntent());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // The VIP action is removed when there are no VIP plans or features are disabled.
        // vipActionView then stays null, and refreshVipButton does nothing.
        if (((ArrayList<?>) VipManager.getInstance().getVipPlans()).size() <= 0 || !getApp().featuresEnabled) {
            menu.removeItem(R.id.action_vip);
        }

        MenuItem vipItem = menu.findItem(R.id.action_vip);
        if (vipItem != null) {
            vipActionView = vipItem.getActionView();
            refreshVipButton();
        }

        // Menu items that show a custom action view do not get the normal item-click callback, so
        // each action view gets its own listener tied to its item.
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            View actionView = item.getActionView();
            if (actionView != null) {
                actionView.setOnClickListener(new MenuActionClickListener(this, item));
            }
        }

        return true;
    }

    public void handleIntent(Intent intent) {
        // The text extra is checked first. If it is non-empty, a confirm dialog about it is shown
        // and the file extra is never read.
        sharedText = intent.getStringExtra("KEU");
        if (StringUtils.isNotEmpty(sharedText)) {
            String finalSharedText = sharedText;
            alert(getString(R.string.ts),
                    getString(R.string.jcdlj, finalSharedText),
                    getString(R.string.qd),
                    new SharedLinkConfirmListener(this, finalSharedText),
                    getString(R.string.qx));
            return;
        }

        filePath = intent.getStringExtra("KEF");

        if (StringUtils.isNotEmpty(filePath)) {
            // The extension check ignores case and surrounding spaces, so "/sdcard/A.M3U " becomes
            // "/sdcard/a.m3u" and matches; the untrimmed filePath is what gets dispatched.
            String lowerCasePath = filePath.trim().toLowerCase();

            if (lowerCasePath.endsWith(".m3u8") || lowerCasePath.endsWith(".m3u")) {
                // Playlists skip the chooser and go straight to type 1 handling.
                pendingTaskType = 1;
                dispatchFiles(true, new String[] { filePath });
                return;
            }

            // Titles and types come from the same list in the same order, so position i in the
            // dialog matches typeArray.get(i). The tutorial and more-features tiles are included
            // when present.
            List<String> titleArray = new ArrayList<>();

            for (MainMenuItem bean : menuAdapter.items) {
                titleArray.add(getString(bean.titleRes));
            }

            List<Integer> typeArray = new ArrayList<>();

            for (MainMenuItem bean : menuAdapter.items) {
                typeArray.add(bean.type);
            }

            j.a builder = new j.a(this);
            builder.f(R.string.xzclwjfs);
            // FileProcessTypeListener receives the type list built above, in the same order as the
            // dialog titles.
            builder.c(titleArray.toArray(new String[0]), new FileProcessTypeListener(this, typeArray));
            builder.e(R.string.qx, null);
            builder.a().show();
        }
    }

    /**
     * Acts only on a successful, non-empty selection. Each handled type wraps the files in its own
     * runnable and runs it through runOnVersionSafeUiThread. Types without a case here, such as 5,
     * 7 or 14, start nothing. Every path resets pendingTaskType to 0, so a later pick made without
     * a new choice starts nothing.
     */
    @Override
    public void dispatchFiles(boolean successful, String[] selectedFiles) {
        if (successful && selectedFiles != null && selectedFiles.length > 0) {
            switch (this.pendingTaskType) {
                case 1: {
                    Runnable pTask = new ExtractFilesRunnable(this, selectedFiles);
                    runOnVersionSafeUiThread(pTask);
                    break;
                }
                case 2: {
                    Runnable pTask = new CutFilesRunnable(this, selectedFiles);
                    runOnVersionSafeUiThread(pTask);
                    break;
                }
                case 3: {
                    Runnable pTask = new FadeFilesRunnable(this, selectedFiles);
                    runOnVersionSafeUiThread(pTask);
                    break;
                }
                case 4: {
                    Runnable pTask = new VolumeFilesRunnable(this, selectedFiles);
                    runOnVersionSafeUiThread(pTask);
                    break;
                }
                case 6: {
                    Runnable pTask = new BeepFilesRunnable(this, selectedFiles);
                    runOnVersionSafeUiThread(pTask);
                    break;
                }
                case 8: {
                    Runnable pTask = new TempoFilesRunnable(this, selectedFiles);
                    runOnVersionSafeUiThread(pTask);
                    break;
                }
                case 9: {
                    Runnable pTask = new NoiseFilesRunnable(this, selectedFiles);
                    runOnVersionSafeUiThread(pTask);
                    break;
                }
                case 10: {
                    Runnable pTask = new VocalRemoveFilesRunnable(this, selectedFiles);
                    runOnVersionSafeUiThread(pTask);
                    break;
                }
                case 11: {
                    Runnable pTask = new PitchFilesRunnable(this, selectedFiles);
                    runOnVersionSafeUiThread(pTask);
                    break;
                }
                case 12: {
                    Runnable pTask = new SplitFilesRunnable(this, selectedFiles);
                    runOnVersionSafeUiThread(pTask);
                    break;
                }
                case 13: {
                    Runnable pTask = new ChannelSplitFilesRunnable(this, selectedFiles);
                    runOnVersionSafeUiThread(pTask);
                    break;
                }
                case 17: {
                    Runnable pTask = new SurroundFilesRunnable(this, selectedFiles);
                    runOnVersionSafeUiThread(pTask);
                    break;
                }
                case 19: {
                    Runnable pTask = new ReverbFilesRunnable(this, selectedFiles);
                    runOnVersionSafeUiThread(pTask);
                    break;
                }
                case 20: {
                    Runnable pTask = new LyricsFilesRunnable(this, selectedFiles);
                    runOnVersionSafeUiThread(pTask);
                    break;
                }
            }

            pendingTaskType = 0;
        }
        else {
            pendingTaskType = 0;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is also handed to pluginHelper, whose callback is this activity.
        pluginHelper.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * A new intent reaching the running activity is handled the same way as the launch intent.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    /**
     * The title stays empty until the bar has collapsed past two thirds of its range. Example:
     * with a range of 300 the threshold is 300 * 2 / 3 = 200. An offset of -150 clears the title,
     * and -250 shows it.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (Math.abs(verticalOffset) <= appBarLayout.getTotalScrollRange() * 2 / 3) {
            collapsingToolbar.setTitle("");
        } else {
            collapsingToolbar.setTitle(getTitle());
        }
    }

    public View.OnTouchListener bannerTouchListener = new BannerTouchListener(this);

    @Override
    public void onResume() {
        super.onResume();

        // tryToShowEvaluateApp is called only when no background task is running.
        if (!getApp().hasRunningTasks()) {
            tryToShowEvaluateApp();
        }

        // Re-applied on each resume, so the button follows the current isVip() result.
        refreshVipButton();
    }

    /**
     * Moves one page forward with animation when autoScrollBanner is set. It then always schedules
     * a BannerScrollRunnable 5000 ms later, so the cycle keeps running even while auto scroll is
     * off.
     */
    public final void scrollBanner() {
        if (autoScrollBanner) {
            bannerPager.setCurrentItem(bannerPager.getCurrentItem() + 1, true);
        }

        bannerPager.postDelayed(new BannerScrollRunnable(this), 5000);
    }

    /**
     * Does nothing until onCreateOptionsMenu has captured the VIP action view. After that, the
     * label and background are picked by isVip().
     */
    public final void refreshVipButton() {
        if (vipActionView == null) {
            return;
        }
        TextView tvText = vipActionView.findViewById(R.id.tv_text);
        if (isVip()) {
            tvText.setText(R.string.zxhy);
            vipActionView.setBackgroundResource(R.drawable.btn_bg_round_vip_selector);
        } else {
            tvText.setText(R.string.cwhy);
            vipActionView.setBackgroundResource(R.drawable.btn_bg_round_accent_selector);
        }
    }
}
