/*
 * Base activity that ties each screen to the shared ad manager and plugins across its lifecycle,
 * and gates user actions behind network, forced-update, login, VIP and score checks. The final
 * onCreate fetches the AppContext, builds the loading dialog, notifies AdManager and every plugin,
 * registers with ActivityTracker and only then calls the subclass's onActivityCreated; later
 * lifecycle callbacks forward to AdManager and PluginManager in the same way. The runOn... helpers
 * wrap a Runnable in a chain of checks (version then network, or login, ticket and score) and run
 * it only when the checks pass; otherwise they show a dialog whose button retries, opens login or
 * VIP purchase, or starts a download. The ad show methods skip VIP users unless includeVip is
 * true. downloadApp probes storage write access, asking for the permission when needed, then
 * downloads into Downloads with progress in the dialog and opens the result through a file URI.
 */
package com.garrolix.libs.android.plugins.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.alibaba.fastjson.JSONObject;
import com.fuyou.aextrator.R;
import com.garrolix.libs.android.common.activity.BaseAppCompatActivity;
import com.garrolix.libs.android.plugins.pay.activity.UnifyPayVipActivity;
import com.garrolix.libs.android.plugins.utils.Bunker;

import unnamed.AccountManager;
import unnamed.AdManager;
import unnamed.AppContext;
import unnamed.AppConfig;
import unnamed.MainHandlerHolder;
import unnamed.HashUtils;
import unnamed.AdLoadingDialog;
import unnamed.ConfigStore;
import unnamed.HttpClient;
import unnamed.AppHost;
import unnamed.DownloadCallback;
import unnamed.UserInfo;
import unnamed.Plugin;
import unnamed.PluginManager;
import unnamed.TicketCallback;
import unnamed.ActivityTracker;
import unnamed.FileUtils;
import unnamed.StringUtils;

import com.garrolix.libs.android.plugins.listeners.OnLoadDataCallback;

import java.io.File;

// BaseAppCompatActivity 扩展 ad
public abstract class AdAppCompatActivity extends BaseAppCompatActivity implements AppHost {

    /**
     * Assigned in onCreate from getApplication(), so code that reads it or getApp() before
     * onCreate sees null.
     */
    protected AppContext app = null;
    /**
     * Created in onCreate and reused for every progress message; onDestroy dismisses it.
     */
    private AdLoadingDialog adLoadingDialog = null;
    /**
     * One-shot flag set by showInterstitialNextResume and cleared by onResume after it shows the
     * interstitial.
     */
    private boolean interstitialWhenResume = false;

    /**
     * Holds at most one action waiting for the storage permission result; a second request before
     * the result replaces it, and it is cleared after it runs.
     */
    private Runnable apkPermissionRunnable = null;

    /**
     * Must match the code checked in onRequestPermissionsResult, or the pending action never runs.
     */
    private static final int REQUEST_CODE_WRITE_FILE_RUNNABLE = 88;

    /**
     * Preference key for the launch counter used by tryToShowEvaluateApp.
     */
    private static final String KEY_USE_COUNT = "KEY_USE_COUNT";

    /**
     * Preference key set to true once the user accepts the rating dialog, which stops it from
     * appearing again.
     */
    private static final String KEY_HAS_EVALUATE = "KEY_HAS_EVALUATE";

    @Override
    public AppContext getApp() {
        return app;
    }

    /**
     * Only the mobile and Wi-Fi network types are queried, so a device that is online through any
     * other transport is reported as having no network.
     */
    public boolean notNetwork() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobileInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        boolean mobileNetwork = mobileInfo != null && mobileInfo.isConnected();
        boolean wifiNetwork = wifiInfo != null && wifiInfo.isConnected();

        // True only when neither type is connected; a null NetworkInfo counts as disconnected.
        return !mobileNetwork && !wifiNetwork;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        app = (AppContext) getApplication();
        adLoadingDialog = new AdLoadingDialog(this);

        // AdManager is told about the creation and then pointed at this activity; onResume
        // repoints it, because one singleton serves all screens.
        AdManager.getInstance().onCreate(this);
        AdManager.getInstance().setActivity(this);

        for (Plugin plugin : PluginManager.getInstance().plugins) {
            plugin.onCreate();
        }

        // The tracker is created lazily on the first activity and shared by all later ones.
        if (ActivityTracker.instance == null) {
            ActivityTracker.instance = new ActivityTracker();
        }
        ActivityTracker.instance.track(this);

        // Called last so the subclass already has app, the loading dialog, ads and plugins ready.
        onActivityCreated(savedInstanceState);
    }

    public abstract void onActivityCreated(@Nullable Bundle savedInstanceState);

    @Override
    public void onDestroy() {
        // The dialog is dismissed before super.onDestroy so its window is not still attached to
        // the activity when the activity is torn down.
        adLoadingDialog.dismiss();
        super.onDestroy();

        AdManager.getInstance().onDestroy(this);

        for (Plugin plugin : PluginManager.getInstance().plugins) {
            plugin.onDestroy();
        }
    }

    /**
     * Hops onto the UI thread first, because the check may show a dialog.
     */
    public void runOnNetworkSafeUiThread(Runnable action) {
        runOnSafeUiThread(() -> {
            runOnNetworkSafeUiThreadAction(action);
        });
    }

    /**
     * With no network, it shows a dialog whose retry button starts the whole check again; the
     * action runs only once a connection is found, and never if the dialog is dismissed.
     */
    void runOnNetworkSafeUiThreadAction(Runnable action) {
        if (notNetwork()) {
            alert(R.string.ts, R.string.lib_plugins_jzsjsb, R.string.lib_plugins_cxjz, (dlg, id) -> {
                runOnNetworkSafeUiThread(action);
            });
        } else {
            action.run();
        }
    }

    /**
     * Entry point for the full check chain: forced update first, then network, then the action.
     */
    public void runOnVersionSafeUiThread(Runnable action) {
        runOnSafeUiThread(() -> {
            onVersionCheck(action);
        });
    }

    /**
     * When forceUpdate is set, the action never runs; the dialog's download button fetches apkUrl,
     * and the other button only closes the dialog.
     */
    void onVersionCheck(Runnable action) {
        if (app.forceUpdate) {
            alert(R.string.lib_plugins_bbbjr, R.string.lib_plugins_csbbgj, R.string.lib_plugins_qsj, (dlg, id) -> {
                downloadApp(getApp().apkUrl);
            }, R.string.lib_plugins_zb);
        } else {
            runOnNetworkSafeUiThread(action);
        }
    }

    @Override
    public void onBackPressed() {
        // AdManager gets the first chance to consume the back press; the activity closes only when
        // it returns false.
        if (!AdManager.getInstance().onBackPressed(this)) {
            super.onBackPressed();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        AdManager.getInstance().onStart(this);
        for (Plugin plugin : PluginManager.getInstance().plugins) {
            plugin.onStart();
        }
    }

    @Override
    public void onResume() {
        // setActivity is repeated here so AdManager targets whichever activity came to the
        // foreground last, not the one created last.
        super.onResume();
        AdManager.getInstance().onResume(this);
        AdManager.getInstance().setActivity(this);
        PluginManager.getInstance().onResume(this);
        // Paired with unRegisterBroadcast in onPause, so the connectivity receiver is live only
        // while the activity is in the foreground.
        registerBroadcast();
        // VIP was already checked when the flag was set, so the interstitial is shown with
        // includeVip true and immediately true.
        if (interstitialWhenResume) {
            showInterstitial(true, true);
            interstitialWhenResume = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        AdManager.getInstance().onPause(this);
        PluginManager.getInstance().onPause(this);
        unRegisterBroadcast();
    }

    @Override
    public void onStop() {
        super.onStop();
        AdManager.getInstance().onStop(this);
        for (Plugin plugin : PluginManager.getInstance().plugins) {
            plugin.onStop();
        }
    }

    public void showAreaAd(final ViewGroup viewGroup) {
        showAreaAd(viewGroup, false);
    }

    /**
     * The overloads without includeVip pass false, which hides the ad from VIP users; true shows
     * it to everyone.
     */
    public void showAreaAd(final ViewGroup viewGroup, boolean includeVip) {
        if (includeVip || !isVip()) {
            runOnSafeUiThread(() -> {
                showAreaAdUi(viewGroup);
            });
        }
    }

    public void showCarouselAd(final ViewGroup viewGroup) {
        showCarouselAd(viewGroup, false);
    }

    public void showCarouselAd(final ViewGroup viewGroup, boolean includeVip) {
        if (includeVip || !isVip()) {
            runOnSafeUiThread(() -> {
                showCarouselAdUi(viewGroup);
            });
        }
    }

    public void showInterstitial() {
        showInterstitial(false, false);
    }

    public void showInterstitial(boolean includeVip, boolean immediately) {
        if (includeVip || !isVip()) {
            runOnSafeUiThread(() -> {
                showInterstitialUi(immediately);
            });
        }
    }

    /**
     * Defers the interstitial to the next onResume instead of showing it now.
     */
    public void showInterstitialNextResume() {
        showInterstitialNextResume(false);
    }

    public void showInterstitialNextResume(boolean includeVip) {
        if (includeVip || !isVip()) {
            interstitialWhenResume = true;
        }
    }

    /**
     * Bypasses any delay that showInterstitial(false, ...) would leave to AdManager by passing
     * immediately as true.
     */
    public void showInterstitialForce(boolean includeVip) {
        showInterstitial(includeVip, true);
    }

    public void showTimerInterstitial(long interval) {
        showTimerInterstitial(interval, false);
    }

    /**
     * Shows one interstitial, then reposts itself on the main handler, forming a repeating timer
     * that stops once the activity is finished or the interval is not positive.
     */
    public void showTimerInterstitial(final long interval, boolean includeVip) {
        showInterstitial(includeVip, false);
        long nextInterval = interval;
        // A config value "interstitial_interval" overrides the caller's interval on every round;
        // for example, a call with 60000 and a config value of 30000 reschedules every 30000 ms.
        if (getApp().config.containsKey("interstitial_interval")) {
            nextInterval = getApp().config.getLongValue("interstitial_interval");
        }
        if (!isFinished && nextInterval > 0) {
            long finalNextInterval = nextInterval;
            // The delay is passed as an int, and each round captures the interval it computed, so
            // a later config change takes effect on the following round.
            MainHandlerHolder.handler.postDelayed(() -> showTimerInterstitial(finalNextInterval, includeVip), (int) nextInterval);
        }
    }

    public void showBanner(final ViewGroup viewGroup) {
        showBanner(viewGroup, false);
    }

    public void showBanner(final ViewGroup viewGroup, boolean includeVip) {
        if (includeVip || !isVip()) {
            runOnSafeUiThread(() -> {
                showBannerUi(viewGroup);
            });
        }
    }

    public void showFlowAd(final ViewGroup viewGroup) {
        showFlowAd(viewGroup, false);
    }

    public void showFlowAd(final ViewGroup viewGroup, boolean includeVip) {
        if (includeVip || !isVip()) {
            runOnSafeUiThread(() -> {
                showFlowAdUi(viewGroup);
            });
        }
    }

    /**
     * A feature needs VIP only when accounts are enabled, the config exists, and the config has a
     * true boolean under that name; a missing key reads as false with fastjson's getBooleanValue.
     */
    public boolean featureNeedVip(String name) {
        JSONObject jsonObject = getApp().config;

        if (!getApp().accountEnabled) {
            return false;
        }

        if (jsonObject == null) {
            return false;
        }
        return jsonObject.getBooleanValue(name);
    }

    /**
     * Free features always pass; paid ones pass only for VIP users.
     */
    public boolean hasFeatureAuth(String name) {
        if (!featureNeedVip(name)) {
            return true;
        } else {
            return isVip();
        }
    }

    @Override
    public void showProgressDialog(String message) {
        // Safe to call from any thread; the text and show happen on the UI thread.
        runOnSafeUiThread(() -> {
            showProgressDialogUi(message);
        });
    }

    private void showProgressDialogUi(String message) {
        adLoadingDialog.progressText.setText(message);
        adLoadingDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        // Hides any dialog the base class shows as well as the ad loading dialog.
        super.hideProgressDialog();
        runOnSafeUiThread(() -> {
            adLoadingDialog.hide();
        });
    }

    /**
     * Counts calls in ConfigStore and offers the rating dialog when the count read before
     * incrementing is a multiple of 8, the user has not rated yet, and accounts are enabled.
     */
    public void tryToShowEvaluateApp() {
        ConfigStore store = ConfigStore.getInstance(this);
        int useCount;
        String useCountStr = store.getString(KEY_USE_COUNT);
        // A missing counter starts at 1, so the first call stores 2; reads of 8, 16 and so on
        // trigger the dialog, for example a stored 8 shows it and stores 9.
        if (StringUtils.isEmpty(useCountStr)) {
            useCount = 1;
        } else {
            useCount = Integer.parseInt(useCountStr);
        }
        store.put(useCount + 1, KEY_USE_COUNT, true);

        boolean hasEvaluateApp = store.getBoolean(KEY_HAS_EVALUATE, false);
        if (useCount % 8 == 0 && !hasEvaluateApp && app.accountEnabled) {
            alert(R.string.zchp2, R.string.zchpgn, R.string.yes, (d, w) -> {
                gotoMarket();
                // The flag is written after gotoMarket, so it is set even when no market app
                // handles the link.
                store.put(true, KEY_HAS_EVALUATE, true);
                PluginManager.getInstance().onEvent(this, "plg_alt_evl");
            }, R.string.no, (d, w) -> {
                PluginManager.getInstance().onEvent(this, "plg_alt_nevl");
                // Declining resets the counter to 1, so the next prompt comes 7 calls later, when
                // the count reads 8 again.
                store.put(1, KEY_USE_COUNT, true);
            });
        }
    }

    /**
     * Opens this package's store page via the market scheme; when no app handles it, the exception
     * is swallowed and nothing happens.
     */
    public void gotoMarket() {
        try {
            String url = "market://details?id=".concat(getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            startActivity(intent);
        } catch (Exception e) {
        }
    }

    /**
     * Without a login, it hides progress and asks the user to log in; otherwise it fetches a
     * ticket and runs the callback through the version and network checks on the UI thread.
     */
    public void runOnTicketUiThread(TicketCallback ticketUtilCallback) {
        if (getApp().notLogin()) {
            // 出错 弹出登录框
            hideProgressDialog();
            alertNeedLogin();
            return;
        }

        // runOnTicketUiThreadAction wraps the callback in runOnVersionSafeUiThread, so a forced
        // update or lost network keeps it from running.
        AccountManager.getInstance().getTicket(getApp(), deviceTicket -> runOnTicketUiThreadAction(ticketUtilCallback, deviceTicket));
    }

    /**
     * A null callback is allowed and makes the ticket fetch a no-op for the caller.
     */
    private static void ticketUiThreadCallback(TicketCallback ticketUtilCallback, String deviceTicket) {
        if (ticketUtilCallback != null) {
            ticketUtilCallback.onTicket(deviceTicket);
        }
    }

    /**
     * Same login check as runOnTicketUiThread, but the callback runs directly on whichever thread
     * AccountManager delivers the ticket, with no version or network check.
     */
    public void runOnTicketNoUiThread(TicketCallback ticketUtilCallback) {
        if (getApp().notLogin()) {
            // 出错 弹出登录框
            hideProgressDialog();
            alertNeedLogin();
            return;
        }

        AccountManager.getInstance().getTicket(getApp(), deviceTicket -> ticketNoUiThreadCallback(ticketUtilCallback, deviceTicket));
    }

    private static void ticketNoUiThreadCallback(TicketCallback ticketUtilCallback, String deviceTicket) {
        if (ticketUtilCallback != null) {
            ticketUtilCallback.onTicket(deviceTicket);
        }
    }

    /**
     * ACTION_SENDTO with a mailto URI limits the chooser to email apps; when none can start, a
     * toast is shown instead of a crash.
     */
    public void sendEmail(String toEmail, String subject, String text) {
        try {
            Uri uri = Uri.parse("mailto:" + toEmail);

            Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
            intent.putExtra(Intent.EXTRA_TEXT, text);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            toast(R.string.wfdkyxapp);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // It re-checks the permission itself instead of reading grantResults, and on denial it
        // offers the app settings screen while the pending action stays stored.
        if (requestCode == REQUEST_CODE_WRITE_FILE_RUNNABLE) {
            boolean bRtn = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
            if (bRtn) {
                if (apkPermissionRunnable != null) {
                    apkPermissionRunnable.run();
                    // Cleared after running so a later grant cannot run the same action twice.
                    apkPermissionRunnable = null;
                }
            } else {
                alert(R.string.lib_common_ts, R.string.lib_plugins_wmxywjglqxcnjx, R.string.lib_plugins_qsq, (dlg, id) -> {
                    onPermissionDialogSettings(dlg, id);
                }, R.string.lib_common_qx);
            }
        }
    }

    /**
     * Opens this app's system details page so the user can grant the permission by hand; failures
     * only print a stack trace.
     */
    void onPermissionDialogSettings(DialogInterface dlg, int id) {
        try {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.parse("package:" + AdAppCompatActivity.this.getPackageName());
            intent.setData(uri);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A direct write test decides access: it writes a small temp file named by the current time,
     * deletes it, and runs the action at once if the write worked.
     */
    public void runOnWriteApkPermission(Runnable action) {
        File saveDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath()
                + "/" + getPackageName() + "/apks");
        try {
            if (!saveDir.exists()) {
                saveDir.mkdirs();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        boolean bRtn = true;
        File tmpFile = new File(saveDir.getAbsolutePath() + "/" + System.currentTimeMillis() + ".dat");
        try {
            bRtn = FileUtils.writeBytes("test".getBytes(), tmpFile);
        } catch (Exception e) {
            e.printStackTrace();
            bRtn = false;
        }
        FileUtils.delete(tmpFile);

        if (bRtn) {
            action.run();
        } else {
            // From API 33 on, WRITE_EXTERNAL_STORAGE is not requested, so a failed probe still
            // runs the action.
            if (Build.VERSION.SDK_INT < 33) {
                bRtn = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
                if (!bRtn) {
                    // The action is parked until onRequestPermissionsResult sees the matching
                    // request code.
                    apkPermissionRunnable = action;
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_WRITE_FILE_RUNNABLE);
                    return;
                }
            }
            action.run();
        }
    }

    /**
     * Registered in every onResume; because onPause unregisters it, register and unregister calls
     * stay paired.
     */
    private void registerBroadcast() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(receiver, intentFilter);
    }

    private void unRegisterBroadcast() {
        unregisterReceiver(receiver);
    }

    /**
     * With no network, it logs a "network_close" event and shows a retry dialog that re-runs this
     * check, repeating the dialog until a connection exists.
     */
    void checkNetworks() {
        if (notNetwork()) {
            PluginManager.getInstance().onEvent(this, "network_close");
            alert(R.string.ts, R.string.lib_plugins_jzsjsb, R.string.lib_plugins_cxjz, (dlg, id) -> {
                checkNetworks();
            });
        }
    }
    /**
     * Any connectivity broadcast, or one with a missing intent or action, triggers checkNetworks;
     * other actions are ignored.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            if (intent == null || intent.getAction() == null) {
                checkNetworks();
                return;
            }
            String action = intent.getAction();
            switch (action) {
                case ConnectivityManager.CONNECTIVITY_ACTION:
                    checkNetworks();
                    break;
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPermissionSuccess() {
    }

    /**
     * It needs a non-null url, because toLowerCase runs before any empty check; URLs that, once
     * lowercased and trimmed, start with either fixed prefix open through AppConfig.openUrl
     * instead of downloading.
     */
    public void downloadApp(String url) {
        if (url.toLowerCase().trim().startsWith("https://api.appvendor.example/s/")
                || url.toLowerCase().trim().startsWith("http://api.appvendor.example/s/")) {
            AppConfig.openUrl(this, url);
        } else {
            // The download starts only after the storage write check or permission flow has let
            // the action run.
            runOnWriteApkPermission(() -> {
                onDownloadConfirmed(url);
            });
        }
    }

    private void onDownloadConfirmed(String url) {
        realDownloadApp(url);
    }

    /**
     * An empty url shows an error toast on the UI thread and returns before any folder or dialog
     * is created.
     */
    private void realDownloadApp(String url) {
        if (StringUtils.isEmpty(url)) {
            runOnSafeUiThread(() -> {
                toastError(R.string.lib_plugins_xzdzwk);
            });
            return;
        }

        File saveDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/appvendor/apks");
        if (!saveDir.exists()) {
            saveDir.mkdirs();
        }
        // The progress dialog is shown before the request; onError and onSuccess each hide it
        // again.
        showProgressDialog();
        // The extension and the file name come from a hash of the url, so downloading the same url
        // again targets the same file.
        String ext = StringUtils.decode(Bunker.f0014("LmFwaw=="));
        File dstFile = new File(saveDir.getAbsolutePath() + "/" + HashUtils.hash(url) + ext);

        // find a free file name when the old file cannot be deleted
        for (int i = 0; i < 100; i++) {
            if (dstFile.exists()) {
                try {
                    if (dstFile.delete()) {
                        break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (!dstFile.exists()) {
                break;
            }
            dstFile = new File(StringUtils.format("%s/%s_%02d%s", saveDir.getAbsolutePath(), HashUtils.hash(url), i, ext));
        }

        if (!dstFile.getParentFile().exists()) {
            dstFile.getParentFile().mkdirs();
        }

        // The callback reads dstFile from the data passed to onSuccess rather than from the local
        // variable.
        HttpClient.download(url, dstFile, true, new DownloadCallback(1) {
            @Override
            public void onProgress(long currentSize, long totalSize) {
                runOnSafeUiThread(() -> {
                    // Sizes are whole mebibytes by integer division, for example 5767168 bytes
                    // gives 5, so the message reads 5M until a full 6M arrives.
                    int totM = (int) (totalSize / 1024 / 1024);
                    int curM = (int) (currentSize / 1024 / 1024);
                    String msg = StringUtils.format("%s %dM/%dM", getString(R.string.lib_plugins_xzzqsqhqx), curM, totM);
                    showProgressDialog(msg);
                });
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onError(int errorCode, String errorMessage, Object data) {
                // toast is called on the callback's thread; only the dialog hide is posted to the
                // UI thread.
                toast(errorMessage);
                runOnSafeUiThread(() -> {
                    hideProgressDialog();
                });
            }

            @Override
            public void onSuccess(Object data) {
                File dstFile = (File) data;
                String mime = StringUtils.decode(Bunker.f0014("YXBwbGljYXRpb24vdm5kLmFuZHJvaWQucGFja2FnZS1hcmNoaXZl"));

                if (dstFile != null && dstFile.exists()) {
                    String mAuthority = getString(R.string.file_provider_authorities);
                    // Throws when the app still uses this fixed authority string, so each app must
                    // set its own file_provider_authorities resource.
                    if (mAuthority.equalsIgnoreCase("com.appvendor.libs.android.file_provider")) {
                        throw new RuntimeException("you must set the unique file_provider_authorities to your strings.xml");
                    }

                    Uri uri;
                    // From Android N on, file URIs cannot be shared with other apps, so a
                    // FileProvider content URI is used; older versions use the plain file URI.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        uri = FileProvider.getUriForFile(AdAppCompatActivity.this,
                                mAuthority, dstFile);
                    } else {
                        uri = Uri.fromFile(dstFile);
                    }
                    AppConfig.openFile(AdAppCompatActivity.this, uri, mime);
                }

                runOnSafeUiThread(() -> {
                    hideProgressDialog();
                });

            }
        });
    }

    public void alertNeedScore(String name) {
        // A config entry missing for the name yields null, which gives the generic message without
        // a score.
        alertNeedScore(app.config.getInteger(name), false);
    }

    public void alertNeedScore() {
        alertNeedScore(null, false);
    }

    public void alertNeedScore(Integer score) {
        alertNeedScore(score, false);
    }

    /**
     * With a score, the message includes the number, and force picks the alternate message; the
     * first button leads to toGetMorePoints and the second only closes the dialog.
     */
    public void alertNeedScore(Integer score, boolean force) {
        String msg = getString(R.string.lib_plugins_jfbzts);
        String title = getString(R.string.lib_plugins_wxts);
        String btn1 = getString(R.string.lib_plugins_hqjf);
        String btn2 = getString(R.string.lib_plugins_hd);
        if (score != null) {
            msg = getString(R.string.lib_plugins_ndjfyjbzhymjf, score);
            if (force) {
                msg = getString(R.string.lib_plugins_ndjfyjbz, score);
            }
        }
        alert(title, msg,
                btn1, (dlg, id) -> {
            toGetMorePoints();
        }, btn2);
    }

    /**
     * Subclasses that offer a way to earn points override this; the base version throws when the
     * button is pressed.
     */
    public void toGetMorePoints() {
        throw new RuntimeException("toGetMorePoints not implement");
    }

    /**
     * The confirm button opens login through AccountManager; cancel only closes the dialog.
     */
    public void alertNeedLogin() {
        alert(R.string.lib_common_ts, R.string.lib_plugins_qxdlzh,
                R.string.lib_plugins_qdl, (dlg, id) -> {
                    openLoginFromDialog(dlg, id);
                },
                R.string.lib_common_qx);
    }

    public void alertNeedVip() {
        alert(R.string.ts, R.string.lib_plugins_cgnzszdhykf,
                R.string.lib_plugins_cwhy, (dlg, id) -> {
                    Intent intent = new Intent(AdAppCompatActivity.this, UnifyPayVipActivity.class);
                    startActivity(intent);
                },
                R.string.lib_common_qx);
    }

    /**
     * A null or non-positive cost runs the action at once; otherwise the score is deducted on the
     * server and onScoreDeductedResult decides whether the action runs.
     */
    public void runOnScoreDeductedUiThread(Integer deductySore, String deductyReason, Runnable action) {
        if (deductySore != null && deductySore > 0) {
            AccountManager.getInstance().deductScore(getApp(), deductySore, deductyReason,
                    (errorCode, success) -> onScoreDeductedResult(action, deductySore, success, (Integer) errorCode));
        } else {
            runOnSafeUiThread(action);
        }
    }

    /**
     * Only checks the balance without deducting it: a login is required, then fresh user info is
     * loaded and compared with the cost.
     */
    public void runOnScoreEnoughUiThread(Integer deductySore, Runnable action) {
        if (deductySore != null && deductySore > 0) {
            if (getApp().notLogin()) {
                toastError(R.string.lib_plugins_qxdlzh);
                openLoginFromDialog(null, 0);
            } else {
                AccountManager.getInstance().loadUserInfo(getApp(),
                        (userInfo, success) -> onScoreEnoughLoaded(deductySore, action, success, (UserInfo) userInfo));
            }
        } else {
            runOnSafeUiThread(action);
        }
    }

    /**
     * A null user score counts as too low here; for example, a cost of 5 with a score of 3 shows
     * the get-points dialog instead of running the action.
     */
    void onScoreEnoughLoaded(Integer deductySore, Runnable action, boolean success, UserInfo userInfo) {
        if (success && userInfo != null) {
            if (userInfo.score != null && userInfo.score >= deductySore) {
                runOnSafeUiThread(action);
                return;
            }
            alert(getString(R.string.lib_plugins_wxts), getString(R.string.lib_plugins_ndjfyjbz, deductySore),
                    getString(R.string.lib_plugins_hqjf), (dlg, id) -> {
                        toGetMorePoints();
                    }, getString(R.string.lib_plugins_hd));
        } else {
            toastError(R.string.lib_plugins_jfcw);
        }
    }

    /**
     * On failure, code 100003 shows the same get-points dialog as onScoreEnoughLoaded, 100008
     * shows the login toast and opens login, and any other code shows a generic error toast.
     */
    void onScoreDeductedResult(Runnable action, Integer deductySore, boolean success, Integer errorCode) {
        if (success) {
            runOnSafeUiThread(action);
        } else {
            if (errorCode == 100003) {
                alert(getString(R.string.lib_plugins_wxts), getString(R.string.lib_plugins_ndjfyjbz, deductySore),
                        getString(R.string.lib_plugins_hqjf), (dlg, id) -> {
                            toGetMorePoints();
                        }, getString(R.string.lib_plugins_hd));
            } else if (errorCode == 100008) {
                toastError(R.string.lib_plugins_qxdlzh);
                openLoginFromDialog(null, 0);
            } else {
                toastError(R.string.lib_plugins_kcjfcw);
            }
        }
    }

    /**
     * The dialog arguments are unused, which is why other callers pass null and 0.
     */
    void openLoginFromDialog(DialogInterface dlg, int id) {
        AccountManager.getInstance().toLogin(this);
    }

    public void asyncDeductFeatureScore(String name, String deductyReason) {
        asyncDeductFeatureScore(name, deductyReason, false, null);
    }

    /**
     * When nothing is to be deducted, either because the user is a VIP and includeVip is false or
     * because the config has no positive cost, the callback still gets (0, true) so callers always
     * hear back.
     */
    public void asyncDeductFeatureScore(String name, String deductyReason, boolean includeVip, OnLoadDataCallback onLoadDataCallback) {
        if (includeVip || !isVip()) {
            Integer deductySore = app.config.getInteger(name);
            if (deductySore != null && deductySore > 0) {
                // A blank reason falls back to a fixed default text so the server always receives
                // one.
                if (StringUtils.isBlank(deductyReason)) {
                    deductyReason = "功能扣除积分";
                }
                AccountManager.getInstance().deductScore(getApp(), deductySore, deductyReason, onLoadDataCallback);
            } else {
                if (onLoadDataCallback != null) {
                    onLoadDataCallback.onDataLoaded(0, true);
                }
            }
        } else {
            if (onLoadDataCallback != null) {
                onLoadDataCallback.onDataLoaded(0, true);
            }
        }
    }

    /**
     * 不需要弹出提示框
     */
    public boolean scoreNotEnough(String name) {
        return !scoreEnough(name, false);
    }

    public boolean scoreEnough(String name) {
        return scoreEnough(name, false);
    }

    public boolean scoreEnough(String name, boolean includeVip) {
        return scoreEnough(app.config.getInteger(name), includeVip);
    }

    /**
     * The checks run in order: no cost, VIP exemption, login required, then the balance; for
     * example a cost of 10 with a null user score is treated as 0 and returns false.
     */
    public boolean scoreEnough(Integer score, boolean includeVip) {
        if (score == null || score <= 0) {
            return true;
        }
        if (!includeVip && isVip()) {
            return true;
        }
        if (getApp().notLogin()) {
            return false;
        }
        Integer leftPoints = getApp().userInfo.score;
        if (leftPoints == null) {
            leftPoints = 0;
        }
        return leftPoints >= score;
    }

    /**
     * Returns true when startActivity did not throw, meaning some app accepted the chat URI; false
     * when none could handle it.
     */
    public boolean chatWithQq(String qqOrPhone) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + qqOrPhone));
        try {
            startActivity(intent);
            return true;
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * The key is appended to an already percent-encoded URL, so it must be passed as the caller
     * wants it to appear in the link.
     */
    public boolean joinQQGroup(String key) {
        Intent intent = new Intent();
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
        try {
            startActivity(intent);
            return true;
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * No user info counts as not VIP.
     */
    public boolean isVip() {
        UserInfo userInfo = getApp().userInfo;
        return userInfo != null && userInfo.vip;
    }

    @Override
    public void showErrorDialogAndExit(int messageId) {
        showErrorDialogAndExit(getString(messageId));
    }

    @Override
    public void showErrorDialogAndExit(String message) {
        alert(getString(R.string.ts), message, getString(R.string.qd), (dlg, w) -> {
            onErrorExit(dlg, w);
        });
    }

    /**
     * finishAffinity closes this activity and the ones below it in the task that share its
     * affinity, so the error dialog ends the app's screens instead of just this one.
     */
    void onErrorExit(DialogInterface dlg, int w) {
        ActivityCompat.finishAffinity(this);
    }

    /**
     * Routing through runOnVersionSafeUiThread makes the ticket callback wait for both the
     * forced-update and network checks.
     */
    private void runOnTicketUiThreadAction(TicketCallback ticketUtilCallback, String deviceTicket) {
        runOnVersionSafeUiThread(() -> {
            ticketUiThreadCallback(ticketUtilCallback, deviceTicket);
        });
    }

    /**
     * The ...Ui helpers are only reached through runOnSafeUiThread in the matching public show
     * methods, after the VIP filter.
     */
    void showAreaAdUi(final ViewGroup viewGroup) {
        AdManager.getInstance().showAreaAd(this, viewGroup);
    }

    void showCarouselAdUi(final ViewGroup viewGroup) {
        AdManager.getInstance().showCarouselAd(this, viewGroup);
    }

    void showInterstitialUi(boolean immediately) {
        AdManager.getInstance().showInterstitial(this, immediately);
    }

    private void showBannerUi(final ViewGroup viewGroup) {
        AdManager.getInstance().showBanner(this, viewGroup);
    }

    void showFlowAdUi(final ViewGroup viewGroup) {
        AdManager.getInstance().showFlowAd(this, viewGroup);
    }

    /** Download button of the forced-update dialog: fetches the app's apk. */
    static void onVersionDownloadClick(AdAppCompatActivity activity, DialogInterface dlg, int id) {
        activity.downloadApp(activity.getApp().apkUrl);
    }

    /** Yes button of the evaluate dialog: opens the market page. */
    static void onEvaluateDialogConfirm(AdAppCompatActivity activity, DialogInterface dlg, int id) {
        activity.gotoMarket();
        PluginManager.getInstance().onEvent(activity, "plg_alt_evl");
    }

    /** Confirm button of the need-VIP dialog: opens the VIP screen. */
    static void onVipDialogConfirm(AdAppCompatActivity activity, DialogInterface dlg, int id) {
        activity.startActivity(new Intent(activity, UnifyPayVipActivity.class));
    }

}
