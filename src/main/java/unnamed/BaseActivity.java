/*
 * Abstract activity base that ties every screen into the shared ad, analytics, activity registry
 * and connectivity services across its lifecycle. It also offers helpers for ads, VIP and score
 * gating, login tickets, storage permission and external intents. onCreate is final: it builds the
 * loading dialog, registers with AdManager and ActivityRegistry, notifies analytics plugins, and
 * only then calls the subclass's onActivityCreated. onResume registers a connectivity receiver
 * that onPause unregisters, and it shows any interstitial queued by showInterstitialNextResume.
 * Score and VIP checks read userInfo, config and accountEnabled from the AppContext stored in app,
 * so they rely on onCreate having run.
 */
package unnamed;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.fuyou.aextrator.R;
import com.garrolix.libs.android.plugins.ntcrash.NativeCrashCatcher;

import java.io.File;
import java.util.ArrayList;

public abstract class BaseActivity extends BaseActivity3 implements ErrorDialogHost
{
    /**
     * Shared by the permission request in runOnWriteApkPermission and the check in
     * onRequestPermissionsResult, so both sides must keep the same value.
     */
    private static final int REQUEST_CODE_WRITE_FILE_RUNNABLE = 88;
    public static final int DEFAULT_VALUE = 0;
    protected AppContext app = null;
    /**
     * Built in onCreate and set to null in onDestroy; showLoadingDialog uses it without a null
     * check, so it may only be called between those two callbacks.
     */
    private AdLoadingDialog adLoadingDialog = null;
    /**
     * Set by showInterstitialNextResume and cleared by onResume right after showing the
     * interstitial, so a queued request fires at most once.
     */
    private boolean interstitialWhenResume = false;
    /**
     * Work parked while WRITE_EXTERNAL_STORAGE is being requested; it runs at most once, when the
     * result reports the permission granted.
     */
    private Runnable apkPermissionRunnable = null;

    /**
     * Registered for connectivity changes in onResume and unregistered in onPause, so it only
     * listens while the activity is in the foreground.
     */
    private BroadcastReceiver receiver = new DispatchReceiver(1, this);

    public final void alertIfNoNetwork()
    {
        // Logs the click event and shows the alert only when neither mobile nor Wi-Fi reports a
        // connection.
        if (notNetwork())
        {
            AnalyticsTracker.getInstance().trackClick(this, "network_close");
            alert(R.string.ts, R.string.lib_plugins_jzsjsb, R.string.lib_plugins_cxjz, new AlertClickListener(this, 2));
        }
    }

    /**
     * Only the mobile and Wi-Fi network types are consulted; a null NetworkInfo for either type
     * counts as disconnected, and the method returns true only when both are disconnected.
     */
    public boolean notNetwork()
    {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo gprs = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifi = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if ((gprs != null && gprs.isConnected()) || (wifi != null && wifi.isConnected())) return false;
        return true;
    }

    public static void dismissLoadingDialog(BaseActivity activity3)
    {
        AdLoadingDialog dialog = activity3.adLoadingDialog;
        if (dialog != null) dialog.dismiss();
    }

    /**
     * Replaces the dialog text before showing it; requires onCreate to have run and onDestroy not
     * to have run yet.
     */
    public static void showLoadingDialog(BaseActivity activity, String message)
    {
        activity.adLoadingDialog.progressText.setText(message);
        activity.adLoadingDialog.show();
    }

    public AppContext getApp()
    {
        return this.app;
    }

    public abstract void onActivityCreated(Bundle savedInstanceState);

    /**
     * The ad manager gets the back press first; the activity finishes only when it reports the
     * press as unhandled.
     */
    @Override
    public void onBackPressedCompaitble()
    {
        boolean processed = AdManager.getInstance().handleBackPress(this);
        if (processed) return;
        finish();
    }

    @Override
    public void onPermissionSuccess()
    {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the storage request made by runOnWriteApkPermission is handled here, and the
        // permission is rechecked rather than read from grantResults.
        if (requestCode == REQUEST_CODE_WRITE_FILE_RUNNABLE)
        {
            int code = ServiceLauncher.checkPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (code == PackageManager.PERMISSION_GRANTED)
            {
                if (apkPermissionRunnable != null)
                {
                    apkPermissionRunnable.run();
                    // Cleared after running so a repeated permission result cannot run the same
                    // work twice.
                    apkPermissionRunnable = null;
                }
            } else
            {
                // On denial the parked runnable stays set and an alert with listener code 10 is
                // shown.
                alert(R.string.lib_common_ts, R.string.lib_plugins_wmxywjglqxcnjx, R.string.lib_plugins_qsq, new AlertClickListener(this, 10), R.string.lib_common_qx);
            }
        }
    }

    @Override
    public void onStart()
    {
        super.onStart();
        AdManager.getInstance().start(this);
        for (Object plugin : AnalyticsTracker.getInstance().plugins)
        {
            // plugins are not notified on start
        }
        // getClass gives the concrete subclass, so the simple name passed is the subclass's, not
        // BaseActivity's.
        NativeCrashCatcher.setLastActivityName(getClass().getSimpleName());
    }

    @Override
    public void onStop()
    {
        super.onStop();
        AdManager.getInstance().stop(this);
        for (Object plugin : AnalyticsTracker.getInstance().plugins)
        {
            // plugins are not notified on stop
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Assigned first so subclass code and the VIP and score helpers can read it from here on.
        this.app = (AppContext) getApplication();
        adLoadingDialog = new AdLoadingDialog(this, R.style.LibCommonTransparentDialog);
        // The dialog fields are reset before the layout is inflated, then the views are looked up
        // from the dialog's own content view.
        adLoadingDialog.adContainer = null;
        adLoadingDialog.progressText = null;
        adLoadingDialog.startTime = 0L;
        adLoadingDialog.activity = this;
        adLoadingDialog.setContentView(R.layout.lib_plugins_dialog_ad_loading);
        adLoadingDialog.adContainer = adLoadingDialog.findViewById(R.id.ll_ad);
        adLoadingDialog.progressText = adLoadingDialog.findViewById(R.id.tv_progress);
        adLoadingDialog.progressText.setText(R.string.lib_common_jzz);
        // The loading dialog cannot be closed by touch or back key; it closes only through dismiss
        // calls.
        adLoadingDialog.setCanceledOnTouchOutside(false);
        adLoadingDialog.setCancelable(false);
        AdManager.getInstance().register(this);
        AdManager.getInstance().refresh(this);
        AnalyticsTracker tracker = AnalyticsTracker.getInstance();
        for (Object plugin : tracker.plugins)
        {
            // The enabled flag is checked for each plugin, so when analytics is disabled the list
            // is still walked but no plugin receives onCreate.
            if (AnalyticsTracker.getInstance().enabled)
            {
                ((AnalyticsPlugin) plugin).onCreate(this, getClass().getSimpleName(), getClass().getName());
            }
        }
        // The shared registry is created lazily by whichever activity is created first.
        if (ActivityRegistry.instance == null)
        {
            ActivityRegistry registry = new ActivityRegistry();
            registry.activities = new ArrayList<>();
            ActivityRegistry.instance = registry;
        }
        ActivityRegistry.instance.register(this);
        // Subclass setup runs last, after the dialog, ads, analytics and registry are ready.
        onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        AdManager.getInstance().unregister(this);
        for (Object plugin : AnalyticsTracker.getInstance().plugins)
        {
            // plugins are not notified on destroy
        }
        // The dialog is dismissed only if it is showing, then dropped so later hideProgressDialog
        // calls skip it.
        if (adLoadingDialog != null && adLoadingDialog.isShowing()) adLoadingDialog.dismiss();
        adLoadingDialog = null;
    }

    @Override
    public void onPause()
    {
        super.onPause();
        AdManager.getInstance().pause(this);
        AnalyticsTracker.getInstance().onPause();

        // Pairs with the registration in onResume; moving either call breaks the balance between
        // register and unregister.
        unregisterReceiver(receiver);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        AdManager.getInstance().resume(this);
        AdManager.getInstance().refresh(this);
        AnalyticsTracker.getInstance().onResume();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        ServiceLauncher.registerReceiver(this, receiver, intentFilter);

        // A queued interstitial is shown with both ignoreVip and bypassTimer true, then the flag
        // is cleared.
        if (interstitialWhenResume)
        {
            showInterstitial(true, true);
            interstitialWhenResume = false;
        }
    }

    public void runOnNetworkSafeUiThread(Runnable action)
    {
        runOnSafeUiThread(new GuardedTask(this, action, 1));
    }

    /**
     * Opens a mailto compose screen with subject and body, using an empty body when null; if
     * launching throws, a toast is shown instead of propagating the error.
     */
    public void sendEmail(String email, String subject, String body)
    {
        ExceptionHandlerHolder handlerHolder = DeviceUtils.errorHandler;
        try
        {
            Uri uri = Uri.parse("mailto:" + email);
            Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
            if (body == null) body = "";
            intent.putExtra(Intent.EXTRA_TEXT, body);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e)
        {
            e.printStackTrace();
            toast(R.string.wfdkyxapp);
        }
    }

    public void showBanner(ViewGroup container)
    {
        showBanner(container, false);
    }

    /**
     * Each ad helper returns early for VIP users unless ignoreVip is set, then posts an AdTask
     * whose integer picks the ad kind: 0 for banner, 2 for flow, 1 for area and 3 for carousel.
     */
    public void showBanner(ViewGroup container, boolean ignoreVip)
    {
        if (!ignoreVip && isVip()) return;
        runOnSafeUiThread(new AdTask(this, container, 0));
    }

    public void showFlowAd(ViewGroup container)
    {
        showFlowAd(container, false);
    }

    public void showFlowAd(ViewGroup container, boolean ignoreVip)
    {
        if (!ignoreVip && isVip()) return;
        runOnSafeUiThread(new AdTask(this, container, 2));
    }

    public void showAreaAd(ViewGroup container)
    {
        showAreaAd(container, false);
    }

    public void showAreaAd(ViewGroup container, boolean ignoreVip)
    {
        if (!ignoreVip && isVip()) return;
        runOnSafeUiThread(new AdTask(this, container, 1));
    }

    public void showCarouselAd(ViewGroup container)
    {
        showCarouselAd(container, false);
    }

    public void showCarouselAd(ViewGroup container, boolean ignoreVip)
    {
        if (!ignoreVip && isVip()) return;
        runOnSafeUiThread(new AdTask(this, container, 3));
    }

    @Override
    public void showProgressDialog(String message)
    {
        runOnSafeUiThread(new StringTask(this, message, 0));
    }

    @Override
    public void hideProgressDialog()
    {
        // The base progress UI is hidden first; the loading dialog's dismissal is posted only
        // while the dialog still exists.
        super.hideProgressDialog();
        if (adLoadingDialog != null)
        {
            runOnSafeUiThread(new LoadingTask(this, 0));
        }
    }

    @Override
    public void showErrorDialogAndExit(int errorMessageId)
    {
        showErrorDialogAndExit(getString(errorMessageId));
    }

    @Override
    public void showErrorDialogAndExit(String errorMessage)
    {
        String dialogTitle = getString(R.string.ts);
        String dialogMessage = errorMessage;
        String dialogConfirm = getString(R.string.qd);
        // Listener code 11 is the one used for this error-and-exit dialog.
        AlertClickListener listener = new AlertClickListener(this, 11);
        alert(dialogTitle, dialogMessage, dialogConfirm, listener);
    }

    public void onAccountCenter()
    {
        throw new RuntimeException("onAccountCenter not implement");
    }

    /**
     * A user is VIP only when user info exists and its vip flag is set, so a logged-out user is
     * never VIP.
     */
    public boolean isVip()
    {
        UserInfo userInfo = getApp().userInfo;
        if (userInfo == null) return false;
        if (!userInfo.vip) return false;
        return true;
    }

    public boolean hasFeatureAuth(String key)
    {
        // Features that do not require VIP are always allowed; otherwise access follows isVip.
        if (!featureNeedVip(key)) return true;

        return isVip();
    }

    public boolean featureNeedVip(String featureKey)
    {
        JSONObject config = getApp().config;
        // Returns false when accounts are disabled or the config is missing; otherwise the feature
        // key is read as a boolean, and an absent key reads as false.
        if (!getApp().accountEnabled) return false;

        if (config == null) return false;
        Boolean requireVip = config.getBooleanValue(featureKey);
        return requireVip;
    }

    public void runOnVersionSafeUiThread(Runnable action)
    {
        runOnSafeUiThread(new GuardedTask(this, action, 0));
    }

    public void downloadApp(String apkUrl)
    {
        // An empty URL only posts LoadingTask with mode 1 and nothing is downloaded.
        if (StringUtils.isEmpty(apkUrl))
        {
            runOnSafeUiThread(new LoadingTask(this, 1));
            return;
        }
        String apkUrl2 = apkUrl.toLowerCase().trim();
        // The prefix test uses the trimmed lower-case copy, but installApk gets the original
        // string; any other URL goes through runOnWriteApkPermission so the download folder is
        // writable first.
        if (apkUrl2.startsWith("https://links.vendor.example/s/") || apkUrl2.startsWith("http://links.vendor.example/s/"))
        {
            DeviceUtils.installApk(this, apkUrl);
        } else
        {
            runOnWriteApkPermission(new StringTask(this, apkUrl, 1));
        }
    }

    /**
     * Returns false instead of throwing when no app can handle the deep link built from the key.
     */
    public boolean joinQQGroup(String key)
    {
        Intent intent = new Intent();
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
        try
        {
            startActivity(intent);
            return true;
        } catch (Exception e)
        {
            return false;
        }
    }

    public boolean chatWithQq(String qq)
    {
        // Same pattern as joinQQGroup: a view intent for a chat deep link, with false returned if
        // starting it throws.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + qq));
        try
        {
            startActivity(intent);
            return true;
        } catch (Exception e)
        {
            return false;
        }
    }

    public void showInterstitial()
    {
        showInterstitial(false, false);
    }

    public void showInterstitialForce(boolean ignoreVip)
    {
        showInterstitial(ignoreVip, true);
    }

    /**
     * VIP users are skipped unless ignoreVip is set; bypassTimer is passed on to ActionRunnable
     * mode 1.
     */
    public void showInterstitial(boolean ignoreVip, boolean bypassTimer)
    {
        if (!ignoreVip)
        {
            if (isVip()) return;
        }

        runOnSafeUiThread(new ActionRunnable(1, this, bypassTimer));
    }

    public void showInterstitialNextResume()
    {
        showInterstitialNextResume(false);
    }

    public void showInterstitialNextResume(boolean ignoreVip)
    {
        if (!ignoreVip)
        {
            if (isVip()) return;
        }
        // Nothing is shown now; onResume shows it the next time the activity resumes.
        interstitialWhenResume = true;
    }

    public void toGetMorePoints()
    {
        // A logged-out user gets the login alert instead of the menu.
        UserInfo user = getApp().userInfo;
        if (user == null)
        {
            alertNeedLogin();
            return;
        }

        // labels and actions are parallel lists kept in the same order, one action per label; with
        // accounts enabled, reward scoring on with ads loaded, and redeem off, the menu has four
        // entries: the two account entries, the signScore entry and cancel.
        ArrayList labels = new ArrayList<>();
        ArrayList actions = new ArrayList<>();

        if (this.app.accountEnabled)
        {
            labels.add(getString(R.string.lib_plugins_qwgmjf));
            actions.add(new AlertClickListener(this, 3));
        }

        if (this.app.accountEnabled && this.app.config.getBooleanValue("reward_ad_score_enable"))
        {
            // The reward-ad entry is added only when at least one reward ad is loaded.
            ArrayList rewardAdList = AdManager.getInstance().rewardAdList;
            if (rewardAdList != null && rewardAdList.size() > 0)
            {
                labels.add(getString(R.string.lib_plugins_gkgghdjf, "" + user.rewardAdScore));
                actions.add(new AlertClickListener(this, 4));
            }
        }

        // The signScore entry is always present, even with accounts disabled.
        labels.add(getString(R.string.lib_plugins_qwqdhqdsjf, "" + user.signScore));
        actions.add(new DialogClickHandler(12, this, user));

        if (this.app.config.getBooleanValue("redeem_enable"))
        {
            labels.add(getString(R.string.lib_plugins_dhmdhjf));
            actions.add(new AlertClickListener(this, 5));
        }
        // Cancel is always the last entry.
        labels.add(getString(R.string.lib_common_qx));
        actions.add(new CancelAction(13));

        runOnSafeUiThread(new BackgroundTask2(1, this, labels, actions));
    }

    public void runOnTicketUiThread(Recorder callback)
    {
        // If login is needed, the progress UI is hidden and the login alert shown, and no ticket
        // is requested.
        if (getApp().needLogin())
        {
            hideProgressDialog();
            alertNeedLogin();
            return;
        }

        LoginManager.getInstance().requestTicket(getApp(), new MultiCallback(1, this, callback));
    }

    public void runOnTicketNoUiThread(Recorder callback)
    {
        if (getApp().needLogin())
        {
            hideProgressDialog();
            alertNeedLogin();
            return;
        }

        AppContext app = getApp();
        // Same login guard as runOnTicketUiThread, but the result goes through DecodeCallback mode
        // 19 instead of MultiCallback.
        LoginManager.getInstance().requestTicket(app, new DecodeCallback(19, callback));
    }

    public void runOnScoreEnoughUiThread(Integer needScore, Runnable runnable)
    {
        // With accounts disabled the runnable runs with no score check at all.
        if (!getApp().accountEnabled)
        {
            runOnSafeUiThread(runnable);
            return;
        }

        runOnScoreEnoughForceUiThread(needScore, runnable);
    }

    public void runOnScoreEnoughForceUiThread(Integer needScore, Runnable runnable)
    {
        // For a positive requirement a logged-out user gets an error toast and the login screen;
        // otherwise fresh account info is fetched and VersionCheckCallback decides. A null or
        // non-positive requirement runs the runnable directly.
        if (needScore != null && needScore > 0)
        {
            if (app.needLogin())
            {
                toastError(R.string.lib_plugins_qxdlzh);
                LoginManager.getInstance().openLoginActivity(this);
                return;
            }

            LoginManager.getInstance().fetchAccountInfo(getApp(), new VersionCheckCallback(this, needScore, runnable));
        } else
        {
            runOnSafeUiThread(runnable);
        }
    }

    public void runOnScoreDeductedUiThread(Integer needScore, String remark, Runnable runnable)
    {
        if (needScore != null && needScore > 0)
        {
            // The argument order (runnable, needScore) differs from the fetch variant's, which
            // selects a different VersionCheckCallback constructor; a null or non-positive
            // requirement skips deduction.
            LoginManager.getInstance().deductScore(getApp(), needScore, remark, new VersionCheckCallback(this, runnable, needScore));
            return;
        }
        runOnSafeUiThread(runnable);
    }

    public boolean scoreEnough(String key)
    {
        return scoreEnough(key, false);
    }

    public boolean scoreEnough(String key, boolean strict)
    {
        // With accounts disabled every feature counts as affordable.
        if (!getApp().accountEnabled) return true;
        return scoreEnoughForce(key, strict);
    }

    public boolean scoreNotEnough(String key)
    {
        return !scoreEnough(key);
    }

    public boolean scoreEnoughForce(String key)
    {
        return scoreEnoughForce(key, false);
    }

    public boolean scoreEnoughForce(String key, boolean strict)
    {
        // A key missing from the config gives null, which scoreEnoughForce treats as no
        // requirement.
        Integer needScore = app.config.getInteger(key);
        return scoreEnoughForce(needScore, strict);
    }

    public boolean scoreNotEnoughForce(String key)
    {
        return !scoreEnoughForce(key);
    }

    /**
     * Checks run in order: no requirement passes, a non-strict VIP passes, then a logged-in user
     * passes when score is at least the need. Example: need 10, VIP with score 4 gives true when
     * not strict and false when strict.
     */
    public boolean scoreEnoughForce(Integer needScore, boolean strict)
    {
        if (needScore == null || needScore <= 0) return true;
        if (!strict && isVip()) return true;
        if (!getApp().needLogin() && getApp().userInfo.score >= needScore) return true;
        return false;
    }

    public void asyncDeductFeatureScore(String featureKey, String remark)
    {
        asyncDeductFeatureScore(featureKey, remark, false, null);
    }

    public void asyncDeductFeatureScore(String featureKey, String remark, boolean strict, ItemListener callback)
    {
        // Score is deducted unless the user is VIP and strict is false.
        if (strict || !isVip())
        {
            Integer needScore = app.config.getInteger(featureKey);
            if (needScore != null && needScore > 0)
            {
                // An empty remark is replaced with a fixed default text before deducting.
                if (StringUtils.isEmpty(remark)) remark = "功能扣除积分";
                LoginManager.getInstance().deductScore(getApp(), needScore, remark, callback);
                return;
            }
        }

        // When nothing is deducted, because of a VIP skip or a missing or non-positive configured
        // score, the callback still gets onResult(0, true).
        if (callback != null)
        {
            callback.onResult(0, true);
        }
    }

    public void alertNeedScore()
    {
        alertNeedScore(null, false);
    }

    public void alertNeedScore(String scoreKey)
    {
        Integer needScore = app.config.getInteger(scoreKey);
        alertNeedScore(needScore, false);
    }

    public void alertNeedScore(Integer needScore)
    {
        alertNeedScore(needScore, false);
    }

    public void alertNeedScore(Integer needScore, boolean strict)
    {
        String title = getString(R.string.lib_plugins_wxts);
        String message = getString(R.string.lib_plugins_jfbzts);
        // Without a score the generic message is used; with one, the score is formatted into the
        // message, and strict picks a different format string.
        if (needScore != null)
        {
            message = getString(R.string.lib_plugins_ndjfyjbzhymjf, needScore);
            if (strict)
            {
                message = getString(R.string.lib_plugins_ndjfyjbz, needScore);
            }
        }
        String confirm = getString(R.string.lib_plugins_hqjf);
        AlertClickListener listener = new AlertClickListener(this, 0);
        String cancel = getString(R.string.lib_plugins_hd);
        alert(title, message, confirm, listener, cancel);
    }

    public void runOnWriteApkPermission(Runnable runnable)
    {
        // Writability is probed by creating an apks folder for this package under the public
        // Downloads directory and writing a timestamped test file there.
        File downloadFile = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        File apkFile = new File(downloadFile.getAbsolutePath() + "/" + getPackageName() + "/apks");
        try
        {
            if (!apkFile.exists())
            {
                apkFile.mkdirs();
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        boolean testResult = false;
        File file = new File(apkFile.getAbsolutePath() + "/" + System.currentTimeMillis() + ".dat");
        try
        {
            testResult = FileUtils.writeBytes(file, "test".getBytes());
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        // The test file is deleted whatever the outcome of the write.
        FileUtils.deleteFile(file);
        if (testResult)
        {
            runnable.run();
            return;
        }

        // Below API 33 without WRITE_EXTERNAL_STORAGE, the runnable is parked and later run from
        // onRequestPermissionsResult. If the test fails in any other case, the runnable still
        // runs.
        if (Build.VERSION.SDK_INT < 33
                && ServiceLauncher.checkPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
        {
            // A later call while a request is pending overwrites the parked runnable, so only the
            // newest one runs.
            apkPermissionRunnable = runnable;
            ServiceLauncher.requestPermissionsSafe(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_WRITE_FILE_RUNNABLE);
            return;
        }
        runnable.run();
    }

    public void alertNeedLogin()
    {
        alert(R.string.lib_common_ts, R.string.lib_plugins_qxdlzh, R.string.lib_plugins_qdl, new AlertClickListener(this, 1), R.string.lib_common_qx);
    }

    public void showTimerInterstitial(long timeout)
    {
        showTimerInterstitial(timeout, false);
    }

    /**
     * Shows an interstitial now, unless the user is VIP and ignoreVip is false, then reschedules
     * itself on the main handler. A config interstitial_interval overrides timeout on every round,
     * and the loop stops once isFinished is set or the interval is not positive. Example: timeout
     * 30000 with no config key shows one now and again every 30 seconds.
     */
    public void showTimerInterstitial(long timeout, boolean ignoreVip)
    {
        if (ignoreVip || !isVip())
        {
            showInterstitial(ignoreVip, false);
        }
        if (getApp().config.containsKey("interstitial_interval"))
        {
            timeout = getApp().config.getLongValue("interstitial_interval");
        }
        if (!isFinished && timeout > 0)
        {
            long interval = timeout;
            // interval is a fixed copy because the lambda cannot capture the reassigned timeout
            // parameter.
            Runnable action = () -> showTimerInterstitial(interval, ignoreVip);
            MainHandlerHolder.handler.postDelayed(action, (int) timeout);
        }
    }

    public void alertNeedVip()
    {
        // Listener code 7 handles the confirm button of this VIP alert.
        alert(R.string.ts, R.string.lib_plugins_cgnzszdhykf, R.string.lib_plugins_cwhy, new AlertClickListener(this, 7), R.string.lib_common_qx);
    }
}
