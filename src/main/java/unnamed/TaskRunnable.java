/*
 * Gathers many unrelated deferred jobs behind one Runnable: the constructor stores a numeric id
 * and a target, and run() switches on the id, casts the target and does that job on whatever
 * thread calls run(). The jobs cover the terms dialog and a consent request, activity recreation,
 * ad display, queries against the SQLCipher databases, a network probe, and the application's
 * whole startup in case 23, which opens the AEApp database that case 19 reads. Case 100 forwards
 * to runVolumeStep with the step field, which only the (activity, step) constructor sets.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fuyou.aextrator.R;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.tencent.cos.xml.CosTrackSonarService;
import com.tencent.qcloud.track.service.BeaconTrackService;
import com.garrolix.aextrator.AEApp;
import com.garrolix.aextrator.activity.AEAudioVolumeActivity;
import com.garrolix.aextrator.activity.AELrcActivity;
import com.garrolix.aextrator.activity.AEWelcomeActivity;
import com.garrolix.aextrator.service.AEAudioRecordingService;
import com.garrolix.libs.android.plugins.ad.PluginAdProvider;
import com.garrolix.libs.android.plugins.activity.AdFileLibraryActivity;
import com.garrolix.libs.android.plugins.activity.AdImageViewerActivity;
import com.garrolix.libs.android.plugins.activity.AdMediaMaterialLibrayActivity;
import com.garrolix.libs.android.plugins.activity.AdMediaPlayerActivity;
import com.garrolix.libs.android.plugins.activity.AdWebFileServerActivity;
import com.garrolix.libs.android.plugins.utils.Bunker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Queue;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

/**
 * Runs one of many small jobs chosen by taskId and casts target to the type that job needs, so a
 * mismatched id and target fails with a ClassCastException when run. Any id other than 0 to 28
 * and 100 goes to default, which treats target as a ResourceHolder.
 */
public final class TaskRunnable implements Runnable {
    /**
     * Fixed at construction; picks the case run() takes each time it is called.
     */
    public final int taskId;
    public final Object target;

    public TaskRunnable(int taskId, Object target) {
        this.taskId = taskId;
        this.target = target;
    }

    @Override
    public final void run() {
        // Every case ends in its own return, so none falls through to the next.
        switch (taskId) {
            case 0:
                AEWelcomeActivity activity = (AEWelcomeActivity) target;
                // The dialog is built only while the APP_USER_AGREEMENT preference is false; once
                // it is true the welcome screen goes straight to proceedToMain().
                if (!ActivityAction.getPreferences(activity.app).getBoolean("APP_USER_AGREEMENT", false)) {
                    final String string = activity.getString(R.string.lib_plugins_ysqxts);
                    final String string2 = activity.getString(R.string.lib_plugins_yhfwxy);
                    final String string3 = activity.getString(R.string.lib_plugins_yhyszc);
                    final SpannableString spannableString = new SpannableString(string);
                    final TermsLinkSpan termsSpan = new TermsLinkSpan(activity, string2, 0);
                    final TermsLinkSpan privacySpan = new TermsLinkSpan(activity, string3, 1);
                    // Both link texts must occur in the prompt text, since indexOf returns -1
                    // otherwise and setSpan rejects a negative start. Example: a terms text of 6
                    // characters found at 12 gets a span from 12 to 18.
                    final int index = string.indexOf(string2);
                    final int n = string2.length() + index;
                    final int index2 = string.indexOf(string3);
                    final int n2 = string3.length() + index2;
                    // Flag 18 is Spanned.SPAN_INCLUSIVE_INCLUSIVE.
                    spannableString.setSpan(termsSpan, index, n, 18);
                    spannableString.setSpan(privacySpan, index2, n2, 18);
                    final View inflate = activity.getLayoutInflater().inflate(R.layout.lib_plugins_dialog_terms_and_privacy, null);
                    TextView tv_content = (TextView) inflate.findViewById(R.id.tv_content);
                    final CompoundButton accb_agree = (AppCompatCheckBox) inflate.findViewById(R.id.accb_agree);
                    TextView tv_disagree = (TextView) inflate.findViewById(R.id.tv_disagree);
                    final TextView tv_agree = (TextView) inflate.findViewById(R.id.tv_agree);
                    tv_agree.setBackgroundResource(R.drawable.lib_plugins_btn_disagree_selector);
                    accb_agree.setOnCheckedChangeListener(new CheckedChangeDispatcher(tv_agree, 4));
                    tv_content.setMovementMethod(LinkMovementMethod.getInstance());
                    tv_content.setText(spannableString);
                    final Dialog dialog = new Dialog(activity);
                    dialog.setContentView(inflate);
                    // Back presses and outside taps cannot dismiss the dialog; it is handed to
                    // both button handlers set below.
                    dialog.setCancelable(false);
                    dialog.show();
                    tv_disagree.setOnClickListener(new ThreadStrategy(25, activity, dialog));
                    tv_agree.setOnClickListener(new PreStrategy(0, activity, accb_agree, dialog));
                    // A consent request starts only when provider 1 is registered; with no
                    // provider nothing further happens here.
                    AdManager adManager = AdManager.getInstance();
                    CallbackAction adCallback = new CallbackAction(8);
                    AdProvider adProvider = adManager.findProvider(1);
                    if (adProvider == null) {
                        int adLevel = AdSettings.level;
                    } else {
                        PluginAdProvider pluginAdProvider = (PluginAdProvider) adProvider;
                        ResultHandler resultHandler = new ResultHandler(4);
                        ConsentManager consentManager = (ConsentManager) ((LazyProvider) ServiceRegistry.get(activity).consentProvider).provide();
                        ConsentResultListener consentListener = new ConsentResultListener(pluginAdProvider, consentManager, adCallback);
                        CallbackAction failureCallback = new CallbackAction(adCallback, 9);
                        // The requested flag is set under the manager's lock, and the request time
                        // is queued in its stats, before the consent task is submitted to the
                        // registry's executor, so run() does not wait for the result.
                        synchronized (consentManager.lock) {
                            consentManager.requested = true;
                        }
                        ((Queue) consentManager.stats.timestamps.get()).add(System.currentTimeMillis());
                        ServiceRegistry registry = consentManager.registry;
                        ConsentTask consentTask = new ConsentTask(registry, activity, resultHandler, consentListener, failureCallback, 6);
                        ((Executor) registry.executor).execute(consentTask);
                    }
                    // Returns without proceeding, leaving the welcome screen on the dialog.
                    return;
                }
                activity.proceedToMain();
                return;
            case 1:
                AEAudioRecordingService service = (AEAudioRecordingService) target;
                ExceptionHandlerHolder serviceLogger = AEAudioRecordingService.logger;
                service.saveRecording();
                return;
            case 2:
                // Cases 2 and 3 reach the same refreshLyrics() through different holder types.
                final AELrcActivity lrcActivity = (AELrcActivity) ((TaskStrategy) target).executionStrategy;
                ExceptionHandlerHolder lock = AELrcActivity.lock;
                lrcActivity.refreshLyrics();
                return;
            case 3:
                final AELrcActivity lrcActivity2 = (AELrcActivity) ((LrcCallback) target).activity;
                ExceptionHandlerHolder lock2 = AELrcActivity.lock;
                lrcActivity2.refreshLyrics();
                return;
            case 4:
                Activity activity2 = (Activity) target;
                // A finishing activity is left alone.
                if (!activity2.isFinishing()) {
                    Handler mainHandler = RecreateCompat.mainHandler;
                    Method relaunchMethod = RecreateCompat.relaunchMethod;
                    int sdkInt = Build.VERSION.SDK_INT;
                    // API 28 and later call recreate() directly; older versions try a
                    // reflection-based path first.
                    if (sdkInt >= 28) {
                        activity2.recreate();
                    } else {
                        // The reflective path needs a stop method of either signature and, on API
                        // 26 or 27, the relaunch method too; otherwise, or when the activity's
                        // token or main thread is null, it ends in the plain recreate() below.
                        if ((sdkInt != 26 && sdkInt != 27 || relaunchMethod != null)
                                && (RecreateCompat.stopMethodThreeArgs != null || RecreateCompat.stopMethodTwoArgs != null)) {
                            try {
                                Object token = RecreateCompat.tokenField.get(activity2);
                                if (token != null) {
                                    Object activityThread = RecreateCompat.mainThreadField.get(activity2);
                                    if (activityThread != null) {
                                        Application application = activity2.getApplication();
                                        // Lifecycle callbacks for this activity are registered and
                                        // a DeferredTask with the token is posted before the
                                        // relaunch, and the CleanupTask for the same callbacks is
                                        // posted in finally so it is queued even when the relaunch
                                        // throws.
                                        RecreateLifecycleCallbacks callbacks = new RecreateLifecycleCallbacks(activity2);
                                        application.registerActivityLifecycleCallbacks(callbacks);
                                        mainHandler.post(new DeferredTask(1, callbacks, token));
                                        boolean relaunch = sdkInt == 26 || sdkInt == 27;
                                        try {
                                            if (relaunch) {
                                                // API 26/27: relaunch through the activity thread by reflection
                                                relaunchMethod.invoke(activityThread, token, null, null, 0, Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE);
                                            } else {
                                                activity2.recreate();
                                            }
                                        } finally {
                                            mainHandler.post(new CleanupTask(1, application, callbacks));
                                        }
                                        // Returns so the fallback recreate() does not run as well.
                                        return;
                                    }
                                }
                            } catch (Throwable e) {
                                // fall back to a plain recreate below
                            }
                        }
                        // Reached below API 28 when the reflective path is unavailable, found a
                        // null token or thread, or threw.
                        activity2.recreate();
                    }
                }
                return;
            case 5:
                AppContext appContext = (AppContext) target;
                // Unread means is_read zero or below; when the cursor yields no row the count is
                // 0.
                Cursor cursor = ((SQLiteDatabase) appContext.messageStore.database)
                        .rawQuery("select count(id) from t_message where is_read<=0");
                int unreadCount = cursor.moveToNext() ? cursor.getInt(0) : 0;
                // The cursor is closed before the count is stored on the context.
                IoUtils.closeQuietly(cursor);
                appContext.unreadCount = unreadCount;
                return;
            case 6:
                // Cases 6 to 10 each hand their activity to its own ad routine.
                AdFileLibraryActivity.scheduleAdCheck((AdFileLibraryActivity) target);
                return;
            case 7:
                AdImageViewerActivity.scheduleAdCheck((AdImageViewerActivity) target);
                return;
            case 8:
                AdMediaMaterialLibrayActivity materialActivity = (AdMediaMaterialLibrayActivity) target;
                materialActivity.showBanner(materialActivity.adContainer);
                return;
            case 9:
                AdMediaPlayerActivity.showAdIfNeeded((AdMediaPlayerActivity) target);
                return;
            case 10:
                AdWebFileServerActivity.showAdIfNeeded((AdWebFileServerActivity) target);
                return;
            case 11:
                final PendingCounter counter = (PendingCounter) target;
                // pendingCount changes only under counter.lock and only while not released.
                // Example: from 1 a run reaches 0 and calls complete(); a further run reaches -1
                // and stores an IllegalStateException as the error instead.
                synchronized (counter.lock) {
                    if (!counter.released) {
                        final long remaining = counter.pendingCount -= 1L;
                        if (remaining <= 0L) {
                            if (remaining < 0L) {
                                IllegalStateException illegalStateException = new IllegalStateException();
                                // Locking the same monitor again is allowed because Java monitors
                                // are reentrant.
                                synchronized (counter.lock) {
                                    counter.error = illegalStateException;
                                }
                            } else {
                                counter.complete();
                            }
                        }
                    }
                }
                return;
            case 12:
                final ReceiverRegistration registration = (ReceiverRegistration) target;
                ((Context) registration.context).unregisterReceiver((CallbackRegistry) registration.receiver);
                return;
            case 13:
                final CallbackRegistry receiver = (CallbackRegistry) target;
                // Event 3 is sent only while the receiver's options are active.
                if (receiver.options.active) {
                    receiver.host.controller.handleEvent(3, false);
                }
                return;
            case 14:
                ((AudioRouteManager) target).release();
                return;
            case 15:
                ThreadDispatcher dispatcher = (ThreadDispatcher) target;
                // Does nothing unless run on the dispatcher's own thread.
                if (Thread.currentThread() == dispatcher.thread) {
                    dispatcher.dispatch(-1, new CallbackAction(14));
                }
                return;
            case 16:
                AdBinding adBinding = (AdBinding) target;
                AdHost host = adBinding.host;
                // Banner first, then the area ad, both on the same host.
                host.showBanner(adBinding.bannerContainer);
                host.showAreaAd(adBinding.areaContainer);
                return;
            case 17:
                ((RangeBarTrack) target).requestLayout();
                return;
            case 18:
                BaseActivity3.dismissLoadingDialog((BaseActivity3) target);
                return;
            case 19:
                final ExtractPresenter loader = (ExtractPresenter) target;
                final AlertCallback mInterface = loader.anInterface;
                // Needs the AEApp database that startup (case 23) opens.
                SQLiteDatabase database = ((AEApp) loader.context).database;
                ArrayList formats = new ArrayList<>();
                Cursor formatCursor = database.rawQuery("select * from t_format", new String[0]);
                while (formatCursor.moveToNext()) {
                    formats.add(DbStore.parseFormat(formatCursor));
                }
                IoUtils.closeQuietly(formatCursor);
                // All t_format rows are read in one pass with no filter; the progress dialog is
                // hidden before the list is delivered.
                mInterface.hideProgressDialog();
                mInterface.onItemsReceived(formats);
                return;
            case 20:
                ApiClient apiClient = (ApiClient) target;
                boolean[] done = {false};
                // Each URL gets its own client with a 10-second connect timeout and a 10-second
                // timeout in milliseconds, and its GET is queued asynchronously, so all probes run
                // at once; a URL whose setup throws is printed and skipped.
                for (String url : ProbeUrls.urls) {
                    try {
                        HttpClientHolder holder = new HttpClientHolder();
                        TimeUnit unit = TimeUnit.SECONDS;
                        WebClientBuilder builder = holder.client.newBuilder();
                        builder.connectTimeout(10L, unit);
                        WebClientBuilder builder2 = (holder.client = new fm1(builder)).newBuilder();
                        builder2.timeoutMillis = DurationUtils.toMillis(10L, unit);
                        holder.client = new fm1(builder2);
                        // done is a one-element array so the callback can set a flag this thread
                        // polls.
                        ProbeCallback callback = new ProbeCallback(url, done);
                        RequestBuilder requestBuilder = new RequestBuilder();
                        requestBuilder.url(url);
                        holder.applyHeaders(requestBuilder, null);
                        requestBuilder.method("GET", null);
                        fm1 client = holder.client;
                        WebRequest request = requestBuilder.build();
                        new WebCall(client, request).enqueue(callback);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                long currentTimeMillis = System.currentTimeMillis();
                // Polls every 100 ms for up to 30000 ms, blocking the calling thread up to 30
                // seconds when no probe succeeds, so this case must not run on the main thread.
                while (!done[0] && System.currentTimeMillis() - currentTimeMillis < 30000L) {
                    ExceptionHandlerHolder log2 = DeviceUtils.logger;
                    try {
                        Thread.sleep(100L);
                    } catch (InterruptedException e2) {
                        e2.printStackTrace();
                    }
                }
                boolean b = done[0];
                ErrorDialogHost errorDialogHost = (ErrorDialogHost) apiClient.errorDialogHost;
                // Without success the error dialog with its exit path is shown; otherwise
                // onPermissionSuccess continues.
                if (!b) {
                    errorDialogHost.showErrorDialogAndExit(((AppContext) apiClient.appContext).getString(R.string.lib_plugins_jzsjsb));
                    return;
                }
                errorDialogHost.onPermissionSuccess();
                return;
            case 21:
                BeaconTrackService.b((BeaconTrackService) target);
                return;
            case 22:
                ((CarouselLayoutManager) target).requestLayout();
                return;
            case 23:
                final BaseApplication base = (BaseApplication) target;
                // Start time for the cost logged at the end of startup.
                long currentTimeMillis2 = System.currentTimeMillis();
                AEApp app = (AEApp) base;
                if (!(app.thumbCacheDir = new File(app.getCacheDir().getAbsolutePath() + "/thumb")).exists()) {
                    app.thumbCacheDir.mkdirs();
                }
                // The asset manager is cached once per process, while the asset cache is cleared
                // on every startup.
                if (AssetHolder.assets == null) {
                    AssetHolder.assets = app.getAssets();
                }
                AssetHolder.cache.clear();
                Bunker.f0018(app);
                // Config is parsed only while null; an IOException reading the _fycfg asset kills
                // the process, ending startup.
                if (app.config == null) {
                    try {
                        app.config = JSON.parseObject(ScriptUtils.decode(FileUtils.readAll(app.getAssets().open("_fycfg"))));
                        app.channelId = app.config.getIntValue("channelId");
                        app.channel = app.config.getString("channel");
                        // The channel gets at most one suffix, with the PC check taking
                        // precedence, and the changed value is written back under both channel and
                        // channelName.
                        if (DeviceUtils.checkPcEnvironment()) {
                            app.channel += "_yybpc";
                        } else if (DeviceUtils.checkDeviceVariant(app.getApplicationContext())) {
                            app.channel += "_zyt";
                        }
                        app.config.put("channel", (Object) app.channel);
                        app.config.put("channelName", (Object) app.channel);
                    } catch (IOException ex2) {
                        ex2.printStackTrace();
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }
                }
                // The sqlcipher native library must be loaded before either database below is
                // opened.
                System.loadLibrary("sqlcipher");
                final File file = new File(app.getFilesDir().getAbsolutePath() + "/plg_db");
                // The plugin database's key is the package name followed by .plg_db.
                app.plgDatabase = SQLiteDatabase.openOrCreateDatabase(file, app.getPackageName() + ".plg_db", null, null, null);
                app.plgDatabase.execSQL("create table if not exists t_message(id integer primary key,msg_id text,title text,content text,icon_url text,image_urls text,action_type integer,pkg_name text,action_url text,raw_data text,is_read integer,msg_time integer)");
                app.messageStore = new DbStore(app.plgDatabase);
                app.initComponents();
                // Skipped while config is null. The tracker list is cleared first, then up to
                // three trackers are added, one per non-empty key; the baidutj_appkey value is
                // also rejected when it is the text null in any letter case.
                if (app.config != null) {
                    AnalyticsTracker analyticsManager = AnalyticsTracker.getInstance();
                    JSONObject analyticsConfig = app.config;
                    ArrayList trackers = analyticsManager.trackers;
                    trackers.clear();
                    String matomoAppId = analyticsConfig.getString("matomo_app_id");
                    new HashMap<>();
                    if (!StringUtils.isEmpty(matomoAppId)) {
                        MatomoTracker tracker = AnalyticsTracker.createTracker(3);
                        if (tracker != null) {
                            tracker.init(app, analyticsConfig);
                            trackers.add(tracker);
                        }
                    }
                    String umengAppKey = analyticsConfig.getString("umeng_appkey");
                    new HashMap<>();
                    if (!StringUtils.isEmpty(umengAppKey)) {
                        MatomoTracker tracker = AnalyticsTracker.createTracker(1);
                        if (tracker != null) {
                            tracker.init(app, analyticsConfig);
                            trackers.add(tracker);
                        }
                    }
                    String baiduAppKey = analyticsConfig.getString("baidutj_appkey");
                    String baiduChannel = analyticsConfig.getString("baidutj_channel");
                    HashMap params = new HashMap<>();
                    if (!StringUtils.isEmpty(baiduAppKey) && !"null".equalsIgnoreCase(baiduAppKey)) {
                        MatomoTracker tracker = AnalyticsTracker.createTracker(2);
                        if (tracker != null) {
                            params.put("appkey", baiduAppKey);
                            params.put("channel", baiduChannel);
                            tracker.init(app, analyticsConfig);
                            trackers.add(tracker);
                        }
                    }
                    trackers.size();
                    // The registry singleton is created lazily and initialized on every startup.
                    if (TrackerRegistry.instance == null) {
                        TrackerRegistry trackerRegistry = new TrackerRegistry();
                        trackerRegistry.items = new ArrayList<>();
                        TrackerRegistry.instance = trackerRegistry;
                    }
                    TrackerRegistry.instance.init(app, app.config);
                }
                // pref_istt is written with the current time only while it is missing or not
                // positive, so the first value it gets stays.
                if (ActivityAction.getPreferences(app).getLong("pref_istt", -1L) <= 0L) {
                    ActivityAction.getPreferences(app).putLong(System.currentTimeMillis(), "pref_istt", true);
                }
                // pref_lacc counts startups: a stored 4 becomes 5.
                final long long1 = ActivityAction.getPreferences(app).getLong("pref_lacc", 0L);
                ActivityAction.getPreferences(app).putLong(long1 + 1L, "pref_lacc", true);
                // The default API URL comes from a decoded string resource and falls back to a
                // fixed encoded value when empty or not starting with http; a stored api_url
                // passing the same check wins and is used as stored, otherwise the default is
                // saved.
                String s = ScriptUtils.decode(app.getString(R.string.lib_plugins_api_url));
                if (StringUtils.isEmpty(s) || !s.toLowerCase().trim().startsWith("http")) {
                    s = StringUtils.toSafeString(Bunker.f0014("aHR0cHM6Ly9hcGkueGlnZW1lLmNvbQ=="));
                }
                final String string4 = ActivityAction.getPreferences(app).getString("api_url", null);
                if (StringUtils.isEmpty(string4) || !string4.toLowerCase().trim().startsWith("http")) {
                    ActivityAction.getPreferences(app).putString(s, "api_url", true);
                } else {
                    s = string4;
                }
                app.apiUrl = s;
                StorageHelper storageHelper = AudioKitStorage.helper;
                try {
                    // A failure loading either asset is only printed, leaving the previous static
                    // value.
                    AudioKitStorage.configJson = JSON.parseObject(ScriptUtils.decode(FileUtils.readAll(app.getAssets().open("_ecripts"))));
                } catch (Exception ex3) {
                    ex3.printStackTrace();
                }
                try {
                    AudioKitStorage.settingsJson = JSON.parseObject(ScriptUtils.decode(FileUtils.readAll(app.getAssets().open("_events"))));
                } catch (Exception ex4) {
                    ex4.printStackTrace();
                }
                final File file2 = new File(app.getFilesDir().getAbsolutePath() + "/db_enc_v2");
                // The main database key is db_pwd from configJson, so the _ecripts load above must
                // come first.
                app.database = SQLiteDatabase.openOrCreateDatabase(file2, AudioKitStorage.getConfigValue("db_pwd"), null, null, null);
                app.database.execSQL("create table if not exists t_format(id integer primary key,name text,extension text,resolutionName1 text,resolutionName2 text,videoCodec text,width integer,height integer,video_framerate integer,video_bitrate integer,audioCodec text,audio_channels integer,audio_bitrate integer,audio_sample_rate integer,is_preset integer)");
                app.database.execSQL("create table if not exists t_format_item(id integer primary key,format text,name text,type integer)");
                app.database.execSQL("create table if not exists t_record(id integer primary key,target_file text,type integer,created long)");
                try {
                    final JSONObject object = JSON.parseObject(ScriptUtils.decode(FileUtils.readAll(app.getAssets().open("_fmtcfg"))));
                    // An IOException while reading the format asset skips both native library
                    // loading and preset import.
                    NativeMediaExecutor.loadNativeLibrary(app);
                    app.importPresetFormats(object);
                } catch (IOException ex5) {
                    ex5.printStackTrace();
                }
                // The cover cache and uri file cache directories are deleted at startup when
                // present.
                File file3 = AudioKitStorage.getCoverCacheDir(app);
                if (file3.exists()) {
                    AudioKitStorage.deleteRecursive(file3);
                }
                file3 = AudioKitStorage.getCoverCacheDir(app);
                if (file3.exists()) {
                    AudioKitStorage.deleteRecursive(file3);
                }
                file3 = AudioKitStorage.getUriFileCacheDir(app);
                if (file3.exists()) {
                    AudioKitStorage.deleteRecursive(file3);
                }
                // move old files from Downloads to Documents
                try {
                    // Only plain files move, and only when Documents has no file of the same name;
                    // subfolders stay, and any exception is printed while startup continues.
                    final String string5 = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/" + app.getString(R.string.app_name);
                    final String string6 = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath() + "/" + app.getString(R.string.app_name);
                    final File file4 = new File(string5);
                    if (file4.exists()) {
                        final File file5 = new File(string6);
                        if (file5.exists() || file5.mkdirs()) {
                            final File[] listFiles = file4.listFiles();
                            if (listFiles != null && listFiles.length > 0) {
                                for (final File file6 : listFiles) {
                                    if (!file6.isDirectory()) {
                                        final File file7 = new File(file5, file6.getName());
                                        if (!file7.exists()) {
                                            file6.renameTo(file7);
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception ex6) {
                    ex6.printStackTrace();
                }
                // Declared outside the try so finally can close whichever stream opened.
                InputStream endToneInput = null;
                FileOutputStream fileOutputStream = null;
                try {
                    // end_tone.mp3 is rewritten from the asset on every start. pendingPath is set
                    // only after the copy finishes.
                    final File file8 = new File(app.getFilesDir().getAbsolutePath() + "/end_tone.mp3");
                    if (file8.exists()) {
                        file8.delete();
                    }
                    endToneInput = app.getAssets().open("end_tone.mp3");
                    fileOutputStream = new FileOutputStream(file8);
                    FileUtils.copy(endToneInput, fileOutputStream);
                    AudioKitStorage.pendingPath = file8.getAbsolutePath();
                } catch (final Exception ex7) {
                    ex7.printStackTrace();
                } finally {
                    IoUtils.closeQuietly(endToneInput);
                    IoUtils.closeQuietly(fileOutputStream);
                }
                ExceptionHandlerHolder recordingLogger = AEAudioRecordingService.logger;
                // The recording service is started with RCD_CMD 4 before initialized is set true.
                Intent intent = new Intent(app, AEAudioRecordingService.class);
                intent.putExtra("RCD_CMD", 4);
                app.startService(intent);
                base.initialized = true;
                Log.e("CommonApplication", "appInited " + base.initialized + "  cost " + (System.currentTimeMillis() - currentTimeMillis2) + "ms");
                return;
            case 24:
                PendingRunnable pendingRunnable = (PendingRunnable) target;
                // Runs the pending runnable at most once: it is cleared after running, so later
                // runs do nothing, but it stays set if run() throws.
                if (pendingRunnable.pending != null) {
                    pendingRunnable.pending.run();
                    pendingRunnable.pending = null;
                    return;
                }
                return;
            case 25:
                ((ScheduledTask) target).run();
                return;
            case 26:
                CosTrackSonarService.a((CosTrackSonarService) target);
                return;
            case 27:
                final StateMachine vm = (StateMachine) target;
                // Message 1028 goes to the machine's current state before the output sink is
                // released.
                vm.sendMessage(vm.getState(), 1028, new StatusMessage(23));
                vm.outputSink.release();
                return;
            case 28:
                final PlaybackMonitor monitor = (PlaybackMonitor) target;
                // 300000 ms is five minutes; at or past it the session's stop is requested and the
                // count restarts at 0, below it nothing changes.
                if (monitor.elapsedMillis >= 300000L) {
                    ((PlaybackState) monitor.session.state).stopRequested = true;
                    monitor.elapsedMillis = 0L;
                    return;
                }
                return;
            case 100:
                // The volume screen's steps, made with (activity, step).
                runVolumeStep((AEAudioVolumeActivity) target, step);
                return;
            default:
                ((ResourceHolder) target).release(false);
                return;
        }
    }

    /** The step of a task made with (activity, step); unused otherwise. */
    public int step;

    /**
     * A step of the volume screen, run as task 100: 0 fits the video rect, 1 shows the banner, 3
     * runs the export.
     */
    public TaskRunnable(AEAudioVolumeActivity activity, int step) {
        // Delegates with id 100 so run() reaches runVolumeStep.
        this(100, activity);
        this.step = step;
    }

    private static void runVolumeStep(AEAudioVolumeActivity activity, int step) {
        // Every step other than 0 and 1, 3 or otherwise, runs the export.
        switch (step) {
            case 0:
                activity.fitVideoRect();
                return;
            case 1:
                activity.showBanner(activity.adContainer);
                return;
            default:
                AEAudioVolumeActivity.runExport(activity);
        }
    }
}
