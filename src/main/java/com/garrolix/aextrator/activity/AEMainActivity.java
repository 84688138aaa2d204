/*
 * Drives the app's main screen. It shows a grid of feature tiles, an ad carousel built from
 * config, an optional scrolling announcement, and VIP and account views in the toolbar.
 * onActivityCreated wires the views and calls buildMenuItems, which creates the MenuAdapter that
 * updateMenuColumns and handleMenuAction depend on. onResume rebuilds the grid and refreshes the
 * account views each time the screen returns. A tapped tile's numeric code selects a
 * MainMenuAction, an AppNavigationTask or a direct activity start. onFilePickResult turns
 * pendingFilePickType into a MainActivityLaunchTask code and then resets the field to 0.
 */
package com.garrolix.aextrator.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.fuyou.aextrator.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.garrolix.libs.android.common.widgets.XgmCarouselView;
import com.garrolix.libs.android.plugins.activity.AdWebViewActivity;
import com.garrolix.libs.android.plugins.ad.activity.AppRecommendActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.AppLocaleList;
import unnamed.AdInfo;
import unnamed.PlatformLocaleList;
import unnamed.Counter;
import unnamed.MenuItemData;
import unnamed.PayManager;
import unnamed.CarouselAdapter;
import unnamed.ImageLoader;
import unnamed.StringUtils;
import unnamed.DispatchingCallback;
import unnamed.LocaleManagerAccess;
import unnamed.ClickDispatcher;
import unnamed.AppLocaleDelegate;
import unnamed.ViewScrollHelper;
import unnamed.ReviewRateClickListener;
import unnamed.ItemClickDispatcher;
import unnamed.AudioToolActivity;
import unnamed.DismissClickListener;
import unnamed.DeviceUtils;
import unnamed.TaskExecutor;
import unnamed.FileActivityBase;
import unnamed.ActivityAction;
import unnamed.DialogClickHandler;
import unnamed.MainActivityLaunchTask;
import unnamed.LoginManager;
import unnamed.MainMenuAction;
import unnamed.AppNavigationTask;
import unnamed.PlatformAction;
import unnamed.MenuAdapter;
import unnamed.AppConfig;

/**
 * Also listens to the AppBarLayout's collapse offset, so the collapsing toolbar can hide its title
 * while the header is mostly expanded.
 */
public class AEMainActivity extends FileActivityBase implements AppBarLayout.OnOffsetChangedListener
{
    public AppBarLayout appBarLayout = null;
    public CollapsingToolbarLayout collapsingToolbar = null;
    public Toolbar toolbar = null;
    public XgmCarouselView carouselView = null;
    public GridView menuGrid = null;
    /**
     * Unlike the views above, these two are not looked up in onActivityCreated.
     * onCreateOptionsMenu takes them from the toolbar's action views, so they stay null until the
     * options menu exists, and vipView stays null if the VIP action is removed.
     */
    public View vipView = null;
    public View accountView = null;
    public View accountCenterView = null;
    public ImageView avatarView = null;
    public TextView announcementView = null;
    public TextView subTitleView = null;
    /**
     * Tile code of the feature whose file pick is pending, with 0 meaning none. onFilePickResult
     * reads it to choose a launch task and resets it to 0 after every result, including cancelled
     * or empty picks.
     */
    public int pendingFilePickType = 0;
    /**
     * Holds the "KEU" string extra of the latest intent checked by checkIntentAlert. It is
     * overwritten on every check, so it becomes null when a later intent lacks the extra.
     */
    public String keuExtra = null;
    /**
     * Replaced by a new adapter on every buildMenuItems call and null before the first one.
     * updateMenuColumns and handleMenuAction dereference it, so they must run only after
     * buildMenuItems.
     */
    public MenuAdapter menuAdapter = null;

    /**
     * Holds drawable selector IDs, not colors. Each tile takes entry size % 7 at the moment it is
     * added, so backgrounds repeat every seven tiles. For example, the eighth tile (index 7) gets
     * 7 % 7 = 0, the first selector.
     */
    public static final int[] tintColors =
    {
            R.drawable.btn_extract_selector,
            R.drawable.btn_cut_selector,
            R.drawable.btn_concat_selector,
            R.drawable.btn_voice_selector,
            R.drawable.btn_fade_selector,
            R.drawable.btn_volume_selector,
            R.drawable.btn_beeping_selector
    };

    /**
     * Order matters here: setContentView must come before the getView lookups, and buildMenuItems
     * must run before anything calls updateMenuColumns, because that method touches menuAdapter.
     */
    @Override
    public final void onActivityCreated(Bundle savedInstanceState)
    {
        // Keeps the screen from turning off while this window is visible. The same flag is passed
        // as value and mask, so only that bit changes.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.ae_activity_main);

        this.toolbar = getView(R.id.toolbar);
        this.appBarLayout = getView(R.id.app_bar);
        this.collapsingToolbar = getView(R.id.toolbar_layout);
        this.carouselView = getView(R.id.xgm_carousel_view);
        this.menuGrid = getView(R.id.gv_menus);
        this.announcementView  = this.getView(R.id.tv_announcement);

        this.accountCenterView = getView(R.id.cl_account_center);
        this.avatarView = getView(R.id.iv_account_avatar);
        this.subTitleView = getView(R.id.tv_sub_title);

        setSupportActionBar(this.toolbar);

        // Picks one of two subtitle strings depending on whether accounts are enabled for this app
        // instance.
        boolean showVip = getApp().accountEnabled;
        if (showVip)
        {
            this.subTitleView.setText(R.string.grzxts);
        }
        else
        {
            this.subTitleView.setText(R.string.grzxts2);
        }

        // Shows the announcement only when the config string is non-empty; otherwise the view is
        // removed from layout with GONE. Selecting the TextView lets it scroll when its layout
        // uses marquee ellipsizing.
        String announcement = this.app.config.getString("announcement");
        if (StringUtils.allNotEmpty(announcement))
        {
            this.announcementView.setText(announcement);
            this.announcementView.setVisibility(View.VISIBLE);
            this.announcementView.setSelected(true);
            this.announcementView.setOnClickListener(new DismissClickListener(16, this, announcement));
        }
        else
        {
            this.announcementView.setVisibility(View.GONE);
        }

        // Builds the grid and its adapter now, so onConfigurationChanged and the grid click
        // listener have an adapter to work with.
        buildMenuItems();

        // 必须要延后执行 要么获取不到宽度和高度
        this.carouselView.post(new MainMenuAction(this, 0));

        // Registers this activity so onOffsetChanged runs on every app bar scroll step.
        this.appBarLayout.addOnOffsetChangedListener(this);

        this.accountCenterView.setOnClickListener(new ClickDispatcher(3, this));

        // When the app asks for the tasks screen, AETasksActivity is started on top right away.
        // onResume checks the same flag and skips the review prompt in that case.
        if (getApp().shouldOpenTasks())
        {
            Intent intent = new Intent(this, AETasksActivity.class);
            startActivity(intent);
        }

        // Records the named event point for this app instance.
        checkPoint(getApp(), "point_107");

        // Turns on nested scrolling for the grid, so its scroll gestures can be shared with a
        // nested-scrolling parent.
        ViewScrollHelper.setNestedScrollingEnabled(this.menuGrid, true);
        // Handles a "KEU" extra on the launching intent. Later intents go through onNewIntent,
        // which calls the same method.
        checkIntentAlert(getIntent());
        // Runs MainMenuAction code 1 on TaskExecutor instead of the UI thread, after all views and
        // the adapter are ready.
        TaskExecutor.execute(new MainMenuAction(this, 1));
    }

    /**
     * Recomputes the column count, because both orientation and locale feed into
     * updateMenuColumns.
     */
    @Override
    public final void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        updateMenuColumns();
    }

    /**
     * A missing or empty "KEU" extra shows nothing. A non-empty one shows a dialog: a title, a
     * message formatted with the key, a confirm button whose DialogClickHandler receives that key,
     * and a cancel button.
     */
    public final void checkIntentAlert(Intent intent)
    {
        this.keuExtra = intent.getStringExtra("KEU");
        if (StringUtils.allNotEmpty(this.keuExtra))
        {
            String key = keuExtra;
            alert(getString(R.string.ts), getString(R.string.jcdlj, key), getString(R.string.qd),
                    new DialogClickHandler(6, this, key),
                    getString(R.string.qx));
        }
    }

    /**
     * Builds the tile list in display order and gates some tiles on accountEnabled, config keys or
     * the channel ID. Each MenuItemData carries a code that handleMenuAction switches on, so every
     * new tile code needs a matching case there. The last argument is a lock flag from
     * featureNeedVip with the tile's config key, or false for tiles that are never locked.
     */
    public final void buildMenuItems()
    {
        JSONObject configInfo = this.app.config;

        List<MenuItemData> menuItemDatas = new ArrayList<>();

        // The tutorial tile (code 9998) appears only when accounts are enabled and config contains
        // "tutorial_ad_item". Because it is added first, it shifts every later tile's selector
        // index by one.
        if (getApp().accountEnabled)
        {
            if (this.app.config.containsKey("tutorial_ad_item"))
            {
                menuItemDatas.add(new MenuItemData(9998, R.mipmap.ae_icon_tutorial, R.string.xsjc, tintColors[menuItemDatas.size() % tintColors.length], false));
            }
        }

        // Both this tile and the next use code 1, and both check "extract_vip", so tapping either
        // one takes the same case in handleMenuAction.
        menuItemDatas.add(new MenuItemData(1, R.mipmap.ae_icon_extract, R.string.yptq, tintColors[menuItemDatas.size() % tintColors.length], this.featureNeedVip("extract_vip")));
        menuItemDatas.add(new MenuItemData(1, R.mipmap.ae_icon_conversion, R.string.gszh, tintColors[menuItemDatas.size() % tintColors.length], this.featureNeedVip("extract_vip")));

        menuItemDatas.add(new MenuItemData(2, R.mipmap.ae_icon_cut, R.string.ypcj, tintColors[menuItemDatas.size() % tintColors.length], this.featureNeedVip("crop_vip")));
        menuItemDatas.add(new MenuItemData(5, R.mipmap.ae_icon_concat, R.string.yppj, tintColors[menuItemDatas.size() % tintColors.length], this.featureNeedVip("concat_vip")));
        menuItemDatas.add(new MenuItemData(12, R.mipmap.ae_icon_split, R.string.ypfd, tintColors[menuItemDatas.size() % tintColors.length], this.featureNeedVip("audio_split_vip")));
        menuItemDatas.add(new MenuItemData(14, R.mipmap.ae_icon_audio_mix, R.string.yphh, tintColors[menuItemDatas.size() % tintColors.length], this.featureNeedVip("audio_mix_vip")));
        menuItemDatas.add(new MenuItemData(35, R.mipmap.ae_icon_bgm, R.string.jbjy, tintColors[menuItemDatas.size() % tintColors.length], this.featureNeedVip("audio_bgm_vip")));
        menuItemDatas.add(new MenuItemData(28, R.mipmap.ae_icon_audio_insertion, R.string.ypcr, tintColors[menuItemDatas.size() % tintColors.length], this.featureNeedVip("audio_insertion_vip")));
        menuItemDatas.add(new MenuItemData(32, R.mipmap.ae_icon_audio_equalizer, R.string.ypjhq, tintColors[menuItemDatas.size() % tintColors.length], this.featureNeedVip("audio_equalizer_vip")));
        menuItemDatas.add(new MenuItemData(26, R.mipmap.ae_icon_audio_recording, R.string.sylz, tintColors[menuItemDatas.size() % tintColors.length], this.featureNeedVip("audio_recording_vip")));
        menuItemDatas.add(new MenuItemData(16, R.mipmap.ae_icon_online, R.string.zxtq, tintColors[menuItemDatas.size() % tintColors.length], this.featureNeedVip("live_recording_vip")));
        menuItemDatas.add(new MenuItemData(34, R.mipmap.ae_icon_audiuo_capture, R.string.ypnr, tintColors[menuItemDatas.size() % tintColors.length], this.featureNeedVip("audio_capture_vip")));

        menuItemDatas.add(new MenuItemData(3, R.mipmap.ae_icon_fade, R.string.drdc, tintColors[menuItemDatas.size() % tintColors.length], this.featureNeedVip("fade_vip")));
        menuItemDatas.add(new MenuItemData(4, R.mipmap.ae_icon_volume, R.string.yltj, tintColors[menuItemDatas.size() % tintColors.length], this.featureNeedVip("volume_vip")));

        menuItemDatas.add(new MenuItemData(6, R.mipmap.ae_icon_beeping, R.string.ypdm, tintColors[menuItemDatas.size() % tintColors.length], this.featureNeedVip("beeping_vip")));
        menuItemDatas.add(new MenuItemData(8, R.mipmap.ae_icon_speed, R.string.ypts, tintColors[menuItemDatas.size() % tintColors.length], this.featureNeedVip("tempo_vip")));
        menuItemDatas.add(new MenuItemData(9, R.mipmap.ae_icon_noise, R.string.ypjz, tintColors[menuItemDatas.size() % tintColors.length], this.featureNeedVip("noise_vip")));
        menuItemDatas.add(new MenuItemData(10, R.mipmap.ae_icon_vocal_remove, R.string.xcrs, tintColors[menuItemDatas.size() % tintColors.length], this.featureNeedVip("vocal_vip")));
        // Code 1024 is always added and never locked. In onFilePickResult it maps to launch-task
        // code 16.
        menuItemDatas.add(new MenuItemData(1024, R.mipmap.ae_icon_vocal_extraction, R.string.rsfl, tintColors[menuItemDatas.size() % tintColors.length], false));
        menuItemDatas.add(new MenuItemData(11, R.mipmap.ae_icon_pitch, R.string.ydtj, tintColors[menuItemDatas.size() % tintColors.length], this.featureNeedVip("pitch_vip")));
        menuItemDatas.add(new MenuItemData(13, R.mipmap.ae_icon_channel, R.string.sdtq, tintColors[menuItemDatas.size() % tintColors.length], this.featureNeedVip("channel_split_vip")));
        menuItemDatas.add(new MenuItemData(15, R.mipmap.ae_icon_channel_merge, R.string.dsdhc, tintColors[menuItemDatas.size() % tintColors.length], this.featureNeedVip("channel_merge_vip")));
        menuItemDatas.add(new MenuItemData(17, R.mipmap.ae_icon_surround, R.string.ltshr, tintColors[menuItemDatas.size() % tintColors.length], this.featureNeedVip("stereo_surround_vip")));
        menuItemDatas.add(new MenuItemData(18, R.mipmap.ae_icon_tags, R.string.zjhfm, tintColors[menuItemDatas.size() % tintColors.length], this.featureNeedVip("tags_vip")));
        menuItemDatas.add(new MenuItemData(19, R.mipmap.ae_icon_reverb, R.string.yphx, tintColors[menuItemDatas.size() % tintColors.length], this.featureNeedVip("reverb_vip")));
        menuItemDatas.add(new MenuItemData(33, R.mipmap.ae_icon_audio_chorus, R.string.hcyx, tintColors[menuItemDatas.size() % tintColors.length], this.featureNeedVip("audio_chorus_vip")));
        menuItemDatas.add(new MenuItemData(20, R.mipmap.ae_icon_lyrics, R.string.gcbj, tintColors[menuItemDatas.size() % tintColors.length], this.featureNeedVip("lyrics_vip")));


        // Integer division by 1000 drops the last three digits of channelId before comparing. For
        // example, 109001123 / 1000 = 109001 matches the first listed value. The text-to-speech
        // tile (code 22) is shown when accounts are enabled or the prefix matches one of the four
        // values.
        boolean showTts = getApp().accountEnabled || (getApp().channelId / 1000) == 109001
                || (getApp().channelId / 1000) == 109017
                || (getApp().channelId / 1000) == 120012
                || (getApp().channelId / 1000) == 120200;
        if (showTts)
        {
            menuItemDatas.add(new MenuItemData(22, R.mipmap.ae_icon_tts, R.string.wzzyy, tintColors[menuItemDatas.size() % tintColors.length], false));
        }

        // Code 23 is added unconditionally. handleMenuAction sends guests to login instead of
        // opening it.
        menuItemDatas.add(new MenuItemData(23, R.mipmap.ae_icon_stt, R.string.yyzwz, tintColors[menuItemDatas.size() % tintColors.length], false));

        menuItemDatas.add(new MenuItemData(24, R.mipmap.ae_icon_blank, R.string.kbyp, tintColors[menuItemDatas.size() % tintColors.length], this.featureNeedVip("audio_blank_vip")));
        menuItemDatas.add(new MenuItemData(25, R.mipmap.ae_icon_audio_fix, R.string.ypxf, tintColors[menuItemDatas.size() % tintColors.length], this.featureNeedVip("audio_fix_vip")));

        // This tile is left out only when accounts are disabled and the channel prefix is 109007.
        if (getApp().accountEnabled || (getApp().channelId / 1000) != 109007)
        {
            menuItemDatas.add(new MenuItemData(29, R.mipmap.ae_icon_md5, R.string.md5xg, tintColors[menuItemDatas.size() % tintColors.length], this.featureNeedVip("md5_update_vip")));
        }

        menuItemDatas.add(new MenuItemData(30, R.mipmap.ae_icon_slk_to_mp3, R.string.slkzmp3, tintColors[menuItemDatas.size() % tintColors.length], this.featureNeedVip("slkmp3_vip")));
        menuItemDatas.add(new MenuItemData(31, R.mipmap.ae_icon_mp3_to_slk, R.string.mp3zslk, tintColors[menuItemDatas.size() % tintColors.length], this.featureNeedVip("mp3slk_vip")));

        menuItemDatas.add(new MenuItemData(36, R.mipmap.ae_icon_to_midi, R.string.ypzmidi, tintColors[menuItemDatas.size() % tintColors.length], false));

        // The "more" tile (code 9999) needs either accounts enabled, or channel prefix 109017 with
        // the personalized-recommendation preference on (default true). It also needs a non-null,
        // non-empty recommendApps list.
        boolean showMoreApps = getApp().accountEnabled || ((getApp().channelId / 1000) == 109017
                && ActivityAction.getInstance(getApp()).getBoolean("PREF_KEY_PERSONALIZED_RECOMMENDATION", Boolean.TRUE));
        if (showMoreApps && getApp().recommendApps != null && getApp().recommendApps.size() > 0)
        {
            menuItemDatas.add(new MenuItemData(9999, R.mipmap.ae_icon_more, R.string.gdgn, tintColors[menuItemDatas.size() % tintColors.length], false));
        }


        // VIP marks are drawn only when accounts are enabled and the config flag "show_vip_mark"
        // is true. fastjson's getBooleanValue gives false for a missing key, and a null config
        // also yields false.
        boolean showVip = this.app.accountEnabled;
        if (showVip)
        {
            showVip = configInfo != null && configInfo.getBooleanValue("show_vip_mark");
        }

        // A new adapter replaces the previous one each time, and the item click listener is set
        // again for it.
        this.menuAdapter = new MenuAdapter(this, menuItemDatas, showVip);
        this.menuGrid.setAdapter(this.menuAdapter);

        this.menuGrid.setOnItemClickListener(new ItemClickDispatcher(3, this));

        updateMenuColumns();
        menuAdapter.notifyDataSetChanged();
    }

    /**
     * Chooses the grid column count. It uses 3 when the current language tag starts with "zh" and
     * 2 otherwise; tablets use a resource value instead, plus 2 in landscape. For example, a
     * tablet with main_menu_col_count 4 in landscape gets 6 columns.
     */
    public final void updateMenuColumns()
    {
        int columnCount;

        AppLocaleList appLocales;
        // On API 33 and later the per-app locales come from the platform locale manager; older
        // versions read the list AppLocaleDelegate has stored. Either path falls back to
        // AppLocaleList.EMPTY.
        if (Build.VERSION.SDK_INT >= 33)
        {
            Object localeManager = AppLocaleDelegate.getLocaleManager();
            if (localeManager != null)
            {
                LocaleList localeList = LocaleManagerAccess.getApplicationLocales(localeManager);
                appLocales = new AppLocaleList(new PlatformLocaleList(localeList));
            }
            else
            {
                appLocales = AppLocaleList.EMPTY;
            }
        }
        else
        {
            appLocales = AppLocaleDelegate.storedLocales;
            if (appLocales == null)
            {
                appLocales = AppLocaleList.EMPTY;
            }
        }
        // toLanguageTags joins all tags with commas, and only the start of the string is tested
        // below. So "zh-CN,en-US" gives 3 columns and "en-US,zh-CN" gives 2.
        String curLang = AppLocaleList.EMPTY.equals(appLocales) ? null : appLocales.impl.localeList.toLanguageTags();
        if (StringUtils.isEmpty(curLang))
        {
            // With no app-specific locale, this falls back to the device-wide system
            // configuration's language, such as "zh" or "en".
            Configuration configuration = Resources.getSystem().getConfiguration();
            if (configuration != null && configuration.locale != null)
                curLang = configuration.locale.getLanguage();
        }

        // Lower-casing and trimming make a tag such as "ZH-Hant" match too.
        if (StringUtils.isNotEmpty(curLang) && curLang.toLowerCase().trim().startsWith("zh"))
        {
            columnCount = 3;
        }
        else
        {
            columnCount = 2;
        }

        // On tablets the resource count overrides the language-based choice entirely.
        if (getResources().getBoolean(R.bool.is_tablet))
        {
            columnCount = getResources().getInteger(R.integer.main_menu_col_count);

            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
            {
                columnCount += 2;
            }
        }

        // Applies the count and refreshes the grid. This needs menuAdapter to be non-null, so it
        // can only run after buildMenuItems.
        this.menuGrid.setNumColumns(columnCount);
        this.menuAdapter.notifyDataSetChanged();
    }

    /**
     * Refreshes the toolbar VIP label and background from isVip(), and the toolbar avatar. The
     * avatar update sits inside the vipView check, so it runs only when the VIP action view
     * exists.
     */
    public final void updateAccountViews()
    {
        if (this.vipView != null)
        {
            TextView vipTextView = this.vipView.findViewById(R.id.tv_text);
            if (isVip())
            {
                vipTextView.setText(R.string.zxhy);
                vipView.setBackgroundResource(R.drawable.btn_bg_round_vip_selector);
            }
            else
            {
                vipTextView.setText(R.string.cwhy);
                vipView.setBackgroundResource(R.drawable.btn_bg_round_accent_selector);
            }
            if (this.accountView != null)
            {
                ImageView avatarView = this.accountView.findViewById(R.id.riv_avatar);
                // A missing userInfo or empty avatar URL shows the bundled default avatar;
                // otherwise ImageLoader loads the URL.
                if (app.userInfo == null || StringUtils.isEmpty(app.userInfo.avatar))
                {
                    avatarView.setImageResource(R.mipmap.ae_icon_avatar);
                }
                else
                {
                    String model = app.userInfo.avatar;
                    ImageLoader.displayWithDefaultSize(avatarView, model);
                }
            }
        }
    }

    /**
     * Acts only when autoSubmit is true and at least one path arrived. It maps the pending tile
     * code to a MainActivityLaunchTask code, and the mapping is not one-to-one in value. For
     * example, type 6 becomes 5, 33 becomes 14, 36 becomes 1 and 1024 becomes 16. Types without a
     * case, such as 5 or 14, start nothing.
     */
    @Override
    public final void onFilePickResult(boolean autoSubmit, String[] filePathArray)
    {
        if (autoSubmit && filePathArray != null && filePathArray.length > 0)
        {
            switch (this.pendingFilePickType)
            {
                case 1:
                {
                    runOnVersionSafeUiThread(new MainActivityLaunchTask(this, filePathArray, 0));
                    break;
                }
                case 2:
                {
                    runOnVersionSafeUiThread(new MainActivityLaunchTask(this, filePathArray, 2));
                    break;
                }
                case 3:
                {
                    runOnVersionSafeUiThread(new MainActivityLaunchTask(this, filePathArray, 3));
                    break;
                }
                case 4:
                {
                    runOnVersionSafeUiThread(new MainActivityLaunchTask(this, filePathArray, 4));
                    break;
                }
                case 6:
                {
                    runOnVersionSafeUiThread(new MainActivityLaunchTask(this, filePathArray, 5));
                    break;
                }
                case 8:
                {
                    runOnVersionSafeUiThread(new MainActivityLaunchTask(this, filePathArray, 6));
                    break;
                }
                case 9:
                {
                    runOnVersionSafeUiThread(new MainActivityLaunchTask(this, filePathArray, 7));
                    break;
                }
                case 10:
                {
                    runOnVersionSafeUiThread(new MainActivityLaunchTask(this, filePathArray, 8));
                    break;
                }
                case 11:
                {
                    runOnVersionSafeUiThread(new MainActivityLaunchTask(this, filePathArray, 9));
                    break;
                }
                case 12:
                {
                    runOnVersionSafeUiThread(new MainActivityLaunchTask(this, filePathArray, 10));
                    break;
                }
                case 13:
                {
                    runOnVersionSafeUiThread(new MainActivityLaunchTask(this, filePathArray, 11));
                    break;
                }
                case 17:
                {
                    runOnVersionSafeUiThread(new MainActivityLaunchTask(this, filePathArray, 12));
                    break;
                }
                case 19:
                {
                    runOnVersionSafeUiThread(new MainActivityLaunchTask(this, filePathArray, 13));
                    break;
                }
                case 20:
                {
                    runOnVersionSafeUiThread(new MainActivityLaunchTask(this, filePathArray, 15));
                    break;
                }
                case 25:
                {
                    runOnVersionSafeUiThread(new MainActivityLaunchTask(this, filePathArray, 17));
                    break;
                }
                case 28:
                {
                    runOnVersionSafeUiThread(new MainActivityLaunchTask(this, filePathArray, 18));
                    break;
                }
                case 32:
                {
                    runOnVersionSafeUiThread(new MainActivityLaunchTask(this, filePathArray, 19));
                    break;
                }
                case 33:
                {
                    runOnVersionSafeUiThread(new MainActivityLaunchTask(this, filePathArray, 14));
                    break;
                }
                case 36:
                {
                    runOnVersionSafeUiThread(new MainActivityLaunchTask(this, filePathArray, 1));
                    break;
                }
                case 1024:
                {
                    runOnVersionSafeUiThread(new MainActivityLaunchTask(this, filePathArray, 16));
                    break;
                }
                default:
                    break;
            }
        }
        // Cleared after every callback, whether or not a task started, so a later result cannot
        // reuse an old pick type.
        this.pendingFilePickType = 0;
    }

    /**
     * Needs the carousel's measured width, so it only works after layout has happened. On phones
     * the height is set to width / itemRatio. For example, a width of 1080 px with a ratio of 2.0
     * gives 540 px, and the width is then fixed. Tablets keep the layout's height.
     */
    public static void setupCarousel(AEMainActivity activity)
    {
        if (!DeviceUtils.isTablet(activity.getApplicationContext()))
        {
            // 主页轮播图
            int fixedHeight = (int) (activity.carouselView.getWidth() / activity.carouselView.getItemRatio());

            ViewGroup.LayoutParams layoutParams = activity.carouselView.getLayoutParams();
            layoutParams.height = fixedHeight;
            activity.carouselView.setLayoutParams(layoutParams);
            activity.carouselView.requestLayout();
            activity.carouselView.setFixedWidth(true);
        }
        // getJSONArray returns null when "carousel_ads" is missing. A missing or empty array
        // leaves the list empty, which switches the adapter to its default banner.
        JSONArray carouselJsonArray = activity.app.config.getJSONArray("carousel_ads");
        List<AdInfo> carouselAdInfos = new ArrayList<>();
        if (carouselJsonArray != null && carouselJsonArray.size() > 0)
        {
            for (int i = 0; i < carouselJsonArray.size(); i++)
            {
                AdInfo adInfo = new AdInfo(carouselJsonArray.getJSONObject(i));
                carouselAdInfos.add(adInfo);
            }
        }
        CarouselAdapter carouselAdapter = new CarouselAdapter();
        carouselAdapter.useDefaultBanner = carouselAdInfos.size() <= 0;
        carouselAdapter.activity = activity;
        carouselAdapter.adInfos = carouselAdInfos;

        activity.carouselView.setAdapter(carouselAdapter);
        // Jumps straight to adapter position 3 without a scroll animation.
        activity.carouselView.viewPager2.setCurrentItem(3, false);
    }

    /**
     * actionCode is the tapped grid position. It is turned into the tile's code through the
     * adapter's current items, so it must be a valid index into that list. Most cases start a
     * MainMenuAction or AppNavigationTask on the UI thread and record an event point. Codes 22 and
     * 23 send guests to login, and some cases, such as 9999, record no point.
     */
    public static void handleMenuAction(AEMainActivity mainActivity, int actionCode)
    {
        int menuCode = ((MenuItemData) mainActivity.menuAdapter.items.get(actionCode)).code;

        Intent intent;
        switch (menuCode)
        {
            case 1:
            {
                mainActivity.runOnVersionSafeUiThread(new MainMenuAction(mainActivity, 14));
                checkPoint(mainActivity.getApp(), "point_109");
                break;
            }
            case 2:
            {
                mainActivity.runOnVersionSafeUiThread(new MainMenuAction(mainActivity, 16));
                checkPoint(mainActivity.getApp(), "point_110");
                break;
            }
            case 3:
            {
                mainActivity.runOnVersionSafeUiThread(new MainMenuAction(mainActivity, 23));
                checkPoint(mainActivity.getApp(), "point_113");
                break;
            }
            case 4:
            {
                mainActivity.runOnVersionSafeUiThread(new MainMenuAction(mainActivity, 11));
                checkPoint(mainActivity.getApp(), "point_114");
                break;
            }
            case 5:
            {
                mainActivity.runOnVersionSafeUiThread(new MainMenuAction(mainActivity, 20));
                checkPoint(mainActivity.getApp(), "point_111");
                break;
            }
            case 6:
            {
                mainActivity.runOnVersionSafeUiThread(new MainMenuAction(mainActivity, 9));
                checkPoint(mainActivity.getApp(), "point_115");
                break;
            }
            case 7:
            {
                mainActivity.runOnVersionSafeUiThread(new AppNavigationTask(mainActivity, 0));
                checkPoint(mainActivity.getApp(), "point_112");
                break;
            }
            case 8:
            {
                mainActivity.runOnVersionSafeUiThread(new MainMenuAction(mainActivity, 15));
                checkPoint(mainActivity.getApp(), "point_177");
                break;
            }
            case 9:
            {
                mainActivity.runOnVersionSafeUiThread(new MainMenuAction(mainActivity, 13));
                checkPoint(mainActivity.getApp(), "point_179");
                break;
            }
            case 10:
            {
                mainActivity.runOnVersionSafeUiThread(new MainMenuAction(mainActivity, 4));
                checkPoint(mainActivity.getApp(), "point_187");
                break;
            }
            case 11:
            {
                mainActivity.runOnVersionSafeUiThread(new MainMenuAction(mainActivity, 27));
                checkPoint(mainActivity.getApp(), "point_192");
                break;
            }
            case 12:
            {
                mainActivity.runOnVersionSafeUiThread(new MainMenuAction(mainActivity, 29));
                checkPoint(mainActivity.getApp(), "point_197");
                break;
            }
            case 13:
            {
                mainActivity.runOnVersionSafeUiThread(new MainMenuAction(mainActivity, 25));
                checkPoint(mainActivity.getApp(), "point_202");
                break;
            }
            case 14:
            {
                mainActivity.runOnVersionSafeUiThread(new MainMenuAction(mainActivity, 17));
                checkPoint(mainActivity.getApp(), "point_206");
                break;
            }
            case 15:
            {
                mainActivity.runOnVersionSafeUiThread(new MainMenuAction(mainActivity, 12));
                checkPoint(mainActivity.getApp(), "point_211");
                break;
            }
            case 16:
            {
                mainActivity.runOnVersionSafeUiThread(new MainMenuAction(mainActivity, 2));
                checkPoint(mainActivity.getApp(), "point_222");
                break;
            }
            case 17:
            {
                mainActivity.runOnVersionSafeUiThread(new MainMenuAction(mainActivity, 8));
                checkPoint(mainActivity.getApp(), "point_218");
                break;
            }
            case 18:
            {
                mainActivity.runOnVersionSafeUiThread(new MainMenuAction(mainActivity, 6));
                checkPoint(mainActivity.getApp(), "point_226");
                break;
            }
            case 19:
            {
                mainActivity.runOnVersionSafeUiThread(new MainMenuAction(mainActivity, 10));
                checkPoint(mainActivity.getApp(), "point_237");
                break;
            }
            case 20:
            {
                mainActivity.runOnVersionSafeUiThread(new MainMenuAction(mainActivity, 26));
                checkPoint(mainActivity.getApp(), "point_238");
                break;
            }
            case 22:
            {
                // Guests are sent to login, and nothing is recorded for them. Only signed-in users
                // open the screen and log point_243.
                if (mainActivity.app.isGuest())
                {
                    LoginManager.getInstance().openLoginActivity(mainActivity);
                }
                else
                {
                    intent = new Intent(mainActivity, AETTSActivity.class);
                    mainActivity.startActivity(intent);
                    checkPoint(mainActivity.getApp(), "point_243");
                }
                break;
            }
            case 23:
            {
                if (mainActivity.app.isGuest())
                {
                    LoginManager.getInstance().openLoginActivity(mainActivity);
                }
                else
                {
                    intent = new Intent(mainActivity, AESTTActivity.class);
                    mainActivity.startActivity(intent);
                    checkPoint(mainActivity.getApp(), "point_244");
                }
                break;
            }
            case 24:
            {
                intent = new Intent(mainActivity, AEAudioBlankActivity.class);
                mainActivity.startActivity(intent);
                checkPoint(mainActivity.getApp(), "point_249");
                break;
            }
            case 25:
            {
                mainActivity.runOnVersionSafeUiThread(new MainMenuAction(mainActivity, 3));
                checkPoint(mainActivity.getApp(), "point_250");
                break;
            }
            case 26:
            {
                intent = new Intent(mainActivity, AEAudioRecordingActivity.class);
                mainActivity.startActivity(intent);
                checkPoint(mainActivity.getApp(), "point_254");
                break;
            }
            case 27:
            {
                intent = new Intent(mainActivity, AudioToolActivity.class);
                mainActivity.startActivity(intent);
                checkPoint(mainActivity.getApp(), "point_255");
                break;
            }
            case 28:
            {
                mainActivity.runOnVersionSafeUiThread(new MainMenuAction(mainActivity, 7));
                checkPoint(mainActivity.getApp(), "point_256");
                break;
            }
            case 29:
            {
                mainActivity.runOnVersionSafeUiThread(new MainMenuAction(mainActivity, 18));
                break;
            }
            case 30:
            {
                mainActivity.runOnVersionSafeUiThread(new MainMenuAction(mainActivity, 5));
                break;
            }
            case 31:
            {
                mainActivity.runOnVersionSafeUiThread(new AppNavigationTask(mainActivity, 1));
                break;
            }
            case 32:
            {
                mainActivity.runOnVersionSafeUiThread(new MainMenuAction(mainActivity, 22));
                checkPoint(mainActivity.getApp(), "point_275");
                break;
            }
            case 33:
            {
                mainActivity.runOnVersionSafeUiThread(new MainMenuAction(mainActivity, 19));
                checkPoint(mainActivity.getApp(), "point_279");
                break;
            }
            case 34:
            {
                intent = new Intent(mainActivity, AEAudioCaptureActivity.class);
                mainActivity.startActivity(intent);
                checkPoint(mainActivity.getApp(), "point_283");
                break;
            }
            case 35:
            {
                mainActivity.runOnVersionSafeUiThread(new MainMenuAction(mainActivity, 28));
                checkPoint(mainActivity.getApp(), "point_206");
                break;
            }
            case 36:
            {
                mainActivity.runOnVersionSafeUiThread(new MainMenuAction(mainActivity, 21));
                checkPoint(mainActivity.getApp(), "point_275");
                break;
            }
            case 1024:
            {
                mainActivity.runOnVersionSafeUiThread(new MainMenuAction(mainActivity, 24));
                checkPoint(mainActivity.getApp(), "point_245");
                break;
            }
            case 9999:
            {
                intent = new Intent(mainActivity, AppRecommendActivity.class);
                mainActivity.startActivity(intent);
                break;
            }
            // Opens the config's tutorial ad through AdInfo when "tutorial_ad_item" is present.
            // Otherwise it opens a web view with app.tutorialUrl and the tutorial title.
            case 9998:
            {
                boolean hasTutorialAdItem = mainActivity.app.config.containsKey("tutorial_ad_item");
                if (hasTutorialAdItem)
                {
                    JSONObject tutorialAdObj = mainActivity.app.config.getJSONObject("tutorial_ad_item");
                    AdInfo adInfo = new AdInfo(tutorialAdObj);
                    AdInfo.open(mainActivity, adInfo);
                }
                else
                {
                    AdWebViewActivity.start(mainActivity, mainActivity.app.tutorialUrl, mainActivity.getString(R.string.xsjc));
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Intents delivered to an already running instance also get checked for the "KEU" extra, which
     * replaces keuExtra.
     */
    @Override
    public final void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        checkIntentAlert(intent);
    }

    /**
     * The VIP action is removed when there are no VIP products or accounts are disabled, so
     * vipView stays null in that case. Each captured action view triggers updateAccountViews so it
     * is filled in immediately. Items with custom action views do not reach onOptionsItemSelected,
     * so each one gets its own click listener carrying the MenuItem.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.ae_menu_main, menu);
        if (PayManager.getInstance().getVipProducts().size() <= 0 || !getApp().accountEnabled)
        {
            menu.removeItem(R.id.action_vip);
        }
        MenuItem vipItem = menu.findItem(R.id.action_vip);
        if (vipItem != null)
        {
            this.vipView = vipItem.getActionView();
            updateAccountViews();
        }

        MenuItem accountItem = menu.findItem(R.id.action_account);
        if (accountItem != null)
        {
            this.accountView = accountItem.getActionView();
            updateAccountViews();
        }

        for (int i = 0; i < menu.size(); i++)
        {
            MenuItem item = menu.getItem(i);
            View actionView = item.getActionView();
            if (actionView != null)
            {
                actionView.setOnClickListener(new DismissClickListener(15, this, item));
            }
        }

        return true;
    }

    /**
     * The title stays empty until the bar has collapsed by more than two-thirds of its scroll
     * range, using integer math. For example, with a range of 300 the limit is 200: an offset of
     * -200 keeps the title empty, and -201 shows the app name.
     */
    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset)
    {
        int appBarLayoutTotalScrollRange = appBarLayout.getTotalScrollRange();
        if (Math.abs(verticalOffset) <= appBarLayoutTotalScrollRange * 2 / 3)
        {
            this.collapsingToolbar.setTitle("");
        }
        else
        {
            this.collapsingToolbar.setTitle(getString(R.string.app_name));
        }
    }

    /**
     * Sets the carousel's paused flag while the screen is in the background. onResume clears it.
     */
    @Override
    public final void onPause()
    {
        super.onPause();
        if (this.carouselView != null)
        {
            this.carouselView.paused = true;
        }
    }

    @Override
    public final void onResume()
    {
        // Clears the pause flag and re-applies the carousel's current autoPlay setting, so
        // playback resumes in its previous mode.
        super.onResume();

        if (this.carouselView != null)
        {
            this.carouselView.paused = false;
            this.carouselView.setAutoPlay(this.carouselView.autoPlay);
        }

        // Skipped while the tasks screen is due, so the review prompt never competes with it.
        if (!getApp().shouldOpenTasks())
        {
            LoginManager loginManager = LoginManager.getInstance();
            Counter reviewCallback = new Counter(4);
            AppConfig appConfig = AppConfig.instance;
            ActivityAction prefs = ActivityAction.getInstance(this);
            String countValue = prefs.getString("PLG_TRY_APP_REVIEW_COUNT");
            // A missing count counts as 1. The stored value is raised by one on every qualifying
            // resume before the check. For example, a stored 8 gives tryCount 8, which passes 8 %
            // 8 == 0, and 9 is written back.
            int tryCount = !StringUtils.anyEmpty(countValue) ? Integer.parseInt(countValue) : 1;
            prefs.putInt(tryCount + 1, "PLG_TRY_APP_REVIEW_COUNT", true);
            // The reviewed flag's key includes year and month, so each month starts with no review
            // recorded.
            String reviewedKey = "PLG_HAS_APP_REVIEWD_" + StringUtils.formatDate("yyyyMM", new Date());
            boolean reviewed = prefs.getBoolean(reviewedKey, Boolean.FALSE);
            // 每打开 8 次且本月未评价时提示评价
            if (tryCount % 8 == 0 && !reviewed && appConfig.accountEnabled)
            {
                boolean inAppReviewDisabled = appConfig.config.getBooleanValue("disabled_inapp_review");
                PlatformAction platformAction;
                // The platform's in-app review (the Google plugin) is used only when the platform
                // supports it, config has not disabled it, and the plugin exists. Otherwise a
                // dialog with the same callback is shown.
                if (appConfig.supportsInAppReview() && !inAppReviewDisabled && (platformAction = loginManager.googleLoginPlugin) != null)
                {
                    // The same Counter instance is handed to whichever path runs, so both review
                    // routes report to one callback object.
                    platformAction.launchReview(new DispatchingCallback(prefs, reviewCallback));
                }
                else
                {
                    alert(R.string.zchp2, R.string.zchpgn, R.string.lib_plugins_hd, new ReviewRateClickListener(appConfig, prefs, reviewedKey, this, reviewCallback),
                            R.string.lib_plugins_shzs, new DialogClickHandler(this, prefs, reviewCallback));
                }
            }
        }
        // Rebuilds the grid and adapter on every resume, so tile visibility follows current config
        // and login state. On first launch this runs right after onActivityCreated has built it
        // once.
        buildMenuItems();
        updateAccountViews();
        // Relies on app.userInfo being set whenever isGuest() is false. Guests and users without an
        // avatar URL get the bundled default avatar.
        if (app.isGuest() || StringUtils.isEmpty(app.userInfo.avatar))
        {
            avatarView.setImageResource(R.mipmap.ae_icon_avatar);
        }
        else
        {
            String model;
            model = app.userInfo.avatar;
            ImageLoader.displayWithDefaultSize(avatarView, model);
        }
    }
}
