/*
 * Settings screen that binds its switches and rows to shared listener classes and shows the stored
 * preference values. Each listener is built with this activity and an integer that tells the
 * controls apart. refreshSettings runs on every resume and rewrites each switch, the file name
 * example, the save path and the language label from preferences, detaching each switch's listener
 * while it sets the value. Turning the timestamp or personalized switch off asks for confirmation
 * first, while turning either on writes the preference at once and posts a delayed task.
 * onClearCacheClicked deletes a series of cache folders and reports the summed size in a toast.
 */
package com.garrolix.aextrator.activity;

import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.LocaleList;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.AEApp;

import java.io.File;
import java.util.ArrayList;

import unnamed.LocaleListWrapper;
import unnamed.StringUtils;
import unnamed.ExceptionHandlerHolder;
import unnamed.LocaleListCompatApi;
import unnamed.LanguageOption;
import unnamed.FileActivityBase;
import unnamed.ActivityAction;
import unnamed.ActivityClickListener;
import unnamed.DelayedActivityRunnable;
import unnamed.SettingsCheckedListener;
import unnamed.SettingsDialogClickListener;
import unnamed.FileUtils;
import unnamed.AudioKitStorage;
import unnamed.AppLocaleStore;
import unnamed.LocaleListHolder;

public class AEOtherSettingActivity extends FileActivityBase 
{
    public static final int NONE = 0;

    static
    {
        // touches the holder so that its class gets initialized
        Thread.UncaughtExceptionHandler handler = ExceptionHandlerHolder.defaultHandler;
    }

    public ViewGroup adContainer = null;

    public ViewGroup clearCacheLayout = null;
    public TextView savePathText = null;
    public TextView filenameExampleText = null;
    public SwitchCompat timestampSwitch = null;
    public SwitchCompat deepSearchHiddenSwitch = null;
    public SwitchCompat realWaveSwitch = null;
    public SwitchCompat personalizedSwitch = null;
    public SwitchCompat autoSaveAlbumSwitch = null;
    public SwitchCompat inAppStorageSwitch = null;
    public SwitchCompat playerSwitch = null;
    public ViewGroup languagesLayout = null;
    public TextView languagesTipsText = null;
    public ViewGroup resetRingsLayout = null;
    public View recommendationDivider = null;
    public View recommendationLayout = null;

    @Override
    public final boolean onCreateOptionsMenu(Menu menu)
    {
        return true;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) 
    {
        setContentView(R.layout.ae_activity_other_setting);
        initToolbar();
        setTitle(R.string.qtsz);

        // Its view queue runs the delayed task posted in onResume.
        adContainer = getView(R.id.ll_ad);

        clearCacheLayout = getView(R.id.rl_clear_cache);
        savePathText = getView(R.id.tv_save_path);
        filenameExampleText = getView(R.id.tv_filename_eg);
        timestampSwitch = getView(R.id.sc_timestamp);
        deepSearchHiddenSwitch = getView(R.id.sc_deep_search_hidden);
        realWaveSwitch = getView(R.id.sc_real_wave);
        personalizedSwitch = getView(R.id.sc_personalized);
        autoSaveAlbumSwitch = getView(R.id.sc_auto_save_album);
        inAppStorageSwitch = getView(R.id.sc_inapp_storage);
        playerSwitch = getView(R.id.sc_qgsbfq);
        languagesLayout = getView(R.id.rl_languages);
        languagesTipsText = getView(R.id.tv_languages_tips);
        recommendationDivider = getView(R.id.v_gxhtj);
        recommendationLayout = getView(R.id.rl_gxhtj);
        resetRingsLayout = getView(R.id.rl_reset_rings);

        // The three rows share one listener class and are told apart by the integers 0 to 2.
        clearCacheLayout.setOnClickListener(new ActivityClickListener(this, 0));
        languagesLayout.setOnClickListener(new ActivityClickListener(this, 1));
        resetRingsLayout.setOnClickListener(new ActivityClickListener(this, 2));
        // The seven switches use indices 0 to 6, and refreshSettings reattaches a listener with
        // the same index after each programmatic update, so these numbers must stay in step with
        // those below.
        timestampSwitch.setOnCheckedChangeListener(new SettingsCheckedListener(this, 0));
        deepSearchHiddenSwitch.setOnCheckedChangeListener(new SettingsCheckedListener(this, 1));
        realWaveSwitch.setOnCheckedChangeListener(new SettingsCheckedListener(this, 2));
        personalizedSwitch.setOnCheckedChangeListener(new SettingsCheckedListener(this, 3));
        autoSaveAlbumSwitch.setOnCheckedChangeListener(new SettingsCheckedListener(this, 4));
        inAppStorageSwitch.setOnCheckedChangeListener(new SettingsCheckedListener(this, 5));
        playerSwitch.setOnCheckedChangeListener(new SettingsCheckedListener(this, 6));

        // The recommendation row and its divider are made visible only when the config flag is
        // true; otherwise they keep the visibility set in the layout.
        if (getApp().config.getBooleanValue("personalized_switch"))
        {
            recommendationDivider.setVisibility(View.VISIBLE);
            recommendationLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onResume()
    {
        super.onResume();

        // Posted with a 1000 ms delay on the ad container's queue, so it runs after onResume has
        // returned rather than inside it.
        adContainer.postDelayed(new DelayedActivityRunnable(this, 0), 1000);

        // Runs on every resume, so values changed in dialogs or on other screens show when the
        // user comes back.
        refreshSettings();
    }

    public final void refreshSettings()
    {
        // Defaults when a key has never been written: timestamp on, hidden files on, waveform off,
        // save to album on.
        ActivityAction prefs = ActivityAction.getInstance(this);
        boolean timestampChecked = prefs.getBoolean("PREF_KEY_FILE_NAME_TIMESTAMP", true);
        boolean deepSearchHiddenChecked = ActivityAction.getInstance(this).getBoolean("PREF_KEY_INCLUDE_HIDDEN_FILES", true);
        boolean realWaveChecked = ActivityAction.getInstance(this).getBoolean("PREF_KEY_WAVEFORM", false);
        boolean autoSaveAlbumChecked = ActivityAction.getInstance(this).getBoolean("PREF_KEY_AUTO_SAVE_TO_ALBUM", true);

        // Builds the sample output name inserted into the lr string: "file_205742.mp3" with
        // timestamps on, "file.mp3" with them off.
        String extName = "file";
        if (timestampChecked)
        {
            extName = "file_205742";
        }
        String filenameEg = getString(R.string.lr, extName + ".mp3");
        filenameExampleText.setText(filenameEg);

        // setChecked fires the change listener, so it is removed first; otherwise restoring a
        // false value would run the toggle handler, which for this switch opens the confirmation
        // dialog.
        timestampSwitch.setOnCheckedChangeListener(null);
        timestampSwitch.setChecked(timestampChecked);
        timestampSwitch.setOnCheckedChangeListener(new SettingsCheckedListener(this, 0));

        deepSearchHiddenSwitch.setOnCheckedChangeListener(null);
        deepSearchHiddenSwitch.setChecked(deepSearchHiddenChecked);
        deepSearchHiddenSwitch.setOnCheckedChangeListener(new SettingsCheckedListener(this, 1));

        realWaveSwitch.setOnCheckedChangeListener(null);
        realWaveSwitch.setChecked(realWaveChecked);
        realWaveSwitch.setOnCheckedChangeListener(new SettingsCheckedListener(this, 2));

        // Read through the application context rather than the activity, and defaults to on.
        boolean personalizedChecked = ActivityAction.getInstance(getApp()).getBoolean("PREF_KEY_PERSONALIZED_RECOMMENDATION", true);
        personalizedSwitch.setOnCheckedChangeListener(null);
        personalizedSwitch.setChecked(personalizedChecked);
        personalizedSwitch.setOnCheckedChangeListener(new SettingsCheckedListener(this, 3));

        autoSaveAlbumSwitch.setOnCheckedChangeListener(null);
        autoSaveAlbumSwitch.setChecked(autoSaveAlbumChecked);
        autoSaveAlbumSwitch.setOnCheckedChangeListener(new SettingsCheckedListener(this, 4));

        // 使用应用内存储
        ActivityAction.getInstance(this).put(true, "PREF_KEY_USE_IN_APP_STORAGE", true);
        // The switch shows the value from AudioKitStorage, read after the preference write above.
        boolean useInAppStorage = AudioKitStorage.isUseInAppStorage(getApp());
        inAppStorageSwitch.setOnCheckedChangeListener(null);
        inAppStorageSwitch.setChecked(useInAppStorage);
        inAppStorageSwitch.setOnCheckedChangeListener(new SettingsCheckedListener(this, 5));
        // Disabled, so the user can see this setting here but not change it.
        inAppStorageSwitch.setEnabled(false);

        boolean playerChecked = AudioKitStorage.isUseXgmPlayer(getApp());
        playerSwitch.setOnCheckedChangeListener(null);
        playerSwitch.setChecked(playerChecked);
        playerSwitch.setOnCheckedChangeListener(new SettingsCheckedListener(this, 6));

        // 保存目录
        if (useInAppStorage)
        {
            // In-app storage shows a fixed label instead of a path.
            savePathText.setText(R.string.yynbcc);
        }
        else
        {
            String maskedPath = AudioKitStorage.getKitStorageDir(this);
            // The directory is shown relative to external storage by removing the storage root
            // from it, e.g. "/storage/emulated/0/Music/out" with root "/storage/emulated/0"
            // becomes "/Music/out" after the sjcc label; replace removes every occurrence, not
            // only a leading one.
            savePathText.setText(getString(R.string.sjcc) + maskedPath.replace(Environment.getExternalStorageDirectory().getAbsolutePath(), ""));
        }

        // 语言选择
        LocaleListHolder appLocales;
        // From API 33 the app locales come from the platform LocaleManager; below that the stored
        // requested list is used. Both paths fall back to EMPTY, so appLocales is never null after
        // this block.
        if (Build.VERSION.SDK_INT >= 33)
        {
            Object localeManager = AppLocaleStore.getLocaleManager();
            if (localeManager != null)
            {
                LocaleList localeList = LocaleListCompatApi.getApplicationLocales(localeManager);
                appLocales = new LocaleListHolder(new LocaleListWrapper(localeList));
            }
            else
            {
                appLocales = LocaleListHolder.EMPTY;
            }
        }
        else
        {
            appLocales = AppLocaleStore.requestedLocales;
            if (appLocales == null)
            {
                appLocales = LocaleListHolder.EMPTY;
            }
        }
        String languageTag = null;
        if (!LocaleListHolder.EMPTY.equals(appLocales))
        {
            // toLanguageTags joins all locales with commas, e.g. "en-US" for one locale or
            // "zh-CN,en" for two; a joined string of several tags matches no single option tag
            // below.
            languageTag = appLocales.impl.localeList.toLanguageTags();
        }
        ArrayList<LanguageOption> languageOptions = getApp().getLanguageOptions();
        // A blank tag, meaning no app-specific locale is set, shows the default tip text.
        if (StringUtils.isBlank(languageTag))
        {
            languagesTipsText.setText(R.string.lib_plugins_gsxt);
        }
        else
        {
            // There is no break, so if several options share the tag ignoring case the last one's
            // name is shown; if none match, the tip text stays as it was.
            for (LanguageOption lo: languageOptions)
            {
                if (languageTag.equalsIgnoreCase(lo.tag))
                {
                    languagesTipsText.setText(lo.name);
                }
            }
        }
    }

    /**
     * Deletes the cache folders, shows the total size freed in a toast, then hides the progress
     * dialog. Folders checked with exists() are skipped when absent.
     */
    public static void onClearCacheClicked(AEOtherSettingActivity activity)
    {
        // 获取通用缓存空间
        long totalSize = AudioKitStorage.deleteRecursive(activity.app.cacheRootDir);

        // 1. total size of covers files cache
        File coverCachePath = AudioKitStorage.getCoverCacheDir(activity.app);
        if (coverCachePath.exists())
        {
            totalSize += AudioKitStorage.deleteRecursive(coverCachePath);
        }

        // 2. total size of audio files cache
        File audioCachePath = AudioKitStorage.getAudioCacheDir(activity.app);
        if (audioCachePath.exists())
        {
            totalSize += AudioKitStorage.deleteRecursive(audioCachePath);
        }

        // 3. uri cache files size
        File mmdcPath = AudioKitStorage.getUriFileCacheDir(activity.app);
        if (mmdcPath.exists())
        {
            totalSize += AudioKitStorage.deleteRecursive(mmdcPath);
        }

        // 4. total size of meta db files cache
        File mdcp = AudioKitStorage.getMetaCacheDir(activity.app);
        // The meta folder here and the cover folder below are passed to deleteRecursive without an
        // exists check.
        totalSize += AudioKitStorage.deleteRecursive(mdcp);

        // 5. total size of covers file caches
        File coverCachePath2 = AudioKitStorage.getCoverCacheDir(activity.app);
        totalSize += AudioKitStorage.deleteRecursive(coverCachePath2);

        // 6. total size of tts files cache
        File ttscPath = AudioKitStorage.getTtsCacheDir(activity.app);
        if (ttscPath.exists())
        {
            totalSize += AudioKitStorage.deleteRecursive(ttscPath);
        }

        // 7. video mix cache files size
        File vmdc = new File(activity.app.getFilesDir().getAbsolutePath() + "/vmdc");

        // The vmdc folder, like imgs below, is created if missing right before it is deleted, so
        // deleteRecursive always receives an existing directory for it.
        if (!vmdc.exists())
        {
            vmdc.mkdirs();
        }

        totalSize += AudioKitStorage.deleteRecursive(vmdc);

        // 8. imported caches size
        File imgsDir = new File(AudioKitStorage.getImportsDir(activity.app).getAbsolutePath() + "/imgs");

        if (!imgsDir.exists())
        {
            imgsDir.mkdirs();
        }

        totalSize += AudioKitStorage.deleteRecursive(imgsDir);
        // The imports folder is deleted as a whole after its imgs subfolder, so anything else
        // inside it goes too.
        totalSize += AudioKitStorage.deleteRecursive(AudioKitStorage.getImportsDir(activity.app));

        // This extra pass runs only when the app has recorded an error code.
        if (((AEApp) activity.app).lastErrorCode != null)
        {
            File logDir = AudioKitStorage.getCoverCacheDir(activity.app);
            if (logDir.exists())
            {
                totalSize += AudioKitStorage.deleteRecursive(logDir);
            }
        }

        // The total is the sum of every deleteRecursive result, formatted by FileUtils.formatSize;
        // the progress dialog is hidden only after all folders have been handled.
        activity.toastSuccess(activity.getString(R.string.wnsfldscckj, FileUtils.formatSize(totalSize)));
        activity.hideProgressDialog();
    }

    /**
     * Switching off does not write the preference here; the dialog's confirm and cancel listeners
     * (indices 2 and 3) handle the outcome. Switching on stores true and posts a delayed task on
     * the example text after 1000 ms.
     */
    public static void onTimestampToggled(AEOtherSettingActivity activity, boolean isChecked)
    {
        if (!isChecked)
        {
            activity.alert(R.string.ts, R.string.qdsjcts, R.string.qd,
                    new SettingsDialogClickListener(activity, 2),
                    R.string.qx, new SettingsDialogClickListener(activity, 3));
            return;
        }
        ActivityAction.getInstance(activity).put(true, "PREF_KEY_FILE_NAME_TIMESTAMP", true);
        activity.filenameExampleText.postDelayed(new DelayedActivityRunnable(activity, 1), 1000);
    }

    /**
     * Same pattern as onTimestampToggled, but with dialog indices 0 and 1 and the personalized
     * recommendation key.
     */
    public static void onPersonalizedToggled(AEOtherSettingActivity activity, boolean isChecked)
    {
        if (!isChecked)
        {
            activity.alert(R.string.ts, R.string.lib_plugins_gxhtjts, R.string.qd,
                    new SettingsDialogClickListener(activity, 0),
                    R.string.qx, new SettingsDialogClickListener(activity, 1));
            return;
        }
        // isChecked is always true at this point, since the false case returned above.
        ActivityAction.getInstance(activity).put(isChecked, "PREF_KEY_PERSONALIZED_RECOMMENDATION", true);
        activity.personalizedSwitch.postDelayed(new DelayedActivityRunnable(activity, 1), 1000);
    }
}
