/*
 * Connects the app to the QQ open SDK for login and sharing, and turns SDK results into the app's
 * own listener calls. The init method builds a shared OpenSdkSession from the QQ_APP_ID config
 * value and the app's file-provider authority; login2 and shareToQq do nothing useful until that
 * session exists. A login stores the caller's LoginListener and starts the SDK auth flow with this
 * object as its callback. The host activity's onActivityResult then decodes the returned Intent
 * and calls onSuccess, onError or onCancel, which convert the outcome into result codes on that
 * stored listener. Sharing builds a Bundle from the caller's map, checks it against the installed
 * client, and either sends it, prepares an image first on a background thread, or shows a download
 * dialog.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.fuyou.aextrator.R;
import com.garrolix.libs.android.plugins.login.activity.UnifyKefuActivity;

import java.io.File;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public final class QqLoginShareHandler implements PlatformAction, RequestCallback {
    public static final ExceptionHandlerHolder placeholder = new ExceptionHandlerHolder();

    /**
     * Session made by init; stays null when the config has no QQ_APP_ID, in which case login2
     * reports error 1 and shareToQq returns at once.
     */
    public OpenSdkSession tencent;
    /**
     * Set by login2 only on the path that actually starts auth, and read by onSuccess, onError and
     * onCancel; it is never cleared, so a later callback reaches the most recent listener.
     */
    public LoginListener loginListener;

    @Override
    public final void init(Context context, HashMap config) {
        // QQ_APP_ID is required; without it no session is created and tencent keeps its previous
        // value.
        if (!config.containsKey("QQ_APP_ID")) {
            placeholder.getClass();
            return;
        }

        String qqAppId = (String) config.get("QQ_APP_ID");
        // A null or blank Build.MODEL is replaced with "unknown" before it is logged and stored,
        // so the stored build model is never blank on this path.
        String modelName = Build.MODEL;
        LogUtils.logInfo("openSDK_LOG.Tencent", "setIsPermissionGranted, isPermissionGranted: true, model = " + modelName);
        if(modelName == null || modelName.trim().isEmpty()) {
            LogUtils.logWarn("openSDK_LOG.Tencent", "setIsPermissionGranted error! model= [" + modelName + "]");
            modelName = "unknown";
        }

        OpenSdkSession.initialized = true;
        DeviceInfo deviceInfo = DeviceInfoProvider.deviceInfo;
        Context appContext = AppContextHolder.context;
        if (appContext == null) {
            appContext = null;
        }
        LogUtils.logInfo("openSDK_LOG.DeviceInfoUtils", "setBuildModel, model = ".concat(modelName));
        if (modelName.trim().isEmpty()) {
            deviceInfo.buildModel = "";
            if (appContext != null) {
                // Mode 4 is Context.MODE_MULTI_PROCESS, so other processes of the app reread this
                // preferences file; commit() writes synchronously on the calling thread.
                appContext.getSharedPreferences("device_info_file", 4).edit().remove("build_model").commit();
            }
        } else {
            String savedModel = deviceInfo.buildModel;
            // The preferences write is skipped when the cached model already matches, so repeated
            // init calls on the same device do no disk I/O.
            if (savedModel != null && savedModel.equals(modelName)) {
                LogUtils.logInfo("openSDK_LOG.DeviceInfoUtils", "setBuildModel, needn't update sp.");
            } else {
                deviceInfo.buildModel = modelName;
                if (appContext != null) {
                    appContext.getSharedPreferences("device_info_file", 4).edit().putString("build_model", deviceInfo.buildModel).commit();
                    LogUtils.logInfo("openSDK_LOG.DeviceInfoUtils", "setBuildModel, update sp.");
                }
            }
        }

        // The application context is handed to the session instead of the caller's context, so the
        // session does not hold on to an activity.
        Context ctx = context.getApplicationContext();
        String authority = context.getString(R.string.file_provider_authorities);
        OpenSdkSession session;
        // Creation and the authority assignment share one lock on OpenSdkSession.class, so another
        // thread cannot see a new session whose target is not yet set.
        synchronized (OpenSdkSession.class) {
            session = OpenSdkSession.createInstance2(ctx, qqAppId);
            LogUtils.logInfo("openSDK_LOG.Tencent", "createInstance()  -- start, appId = " + qqAppId + ", authorities=" + authority);
            OpenSdkSession.reportEvent("createInstance_authority", "appid", qqAppId, "authorities", authority);
            if (session != null) {
                // The file-provider authority from resources goes into session.target; if
                // createInstance2 returns null, tencent also ends up null and later calls take
                // their early exits.
                session.target = authority;
            } else {
                LogUtils.logInfo("openSDK_LOG.Tencent", "null == tencent set mAuthorities fail");
            }
        }
        this.tencent = session;
    }

    @Override
    public final void login2(Activity activity, HashMap params, LoginListener callback) {
        // Error code 1 means no session; this check runs before the params map is read, so a null
        // map is harmless here.
        if (this.tencent == null) {
            if (callback != null) {
                callback.setError(1, "Login method is not supported yet");
            }
            return;
        }

        boolean forceLogin = false;
        // Boolean.TRUE.equals treats a missing ENABLE_SQL entry, or one that is not a Boolean, as
        // false. Tablets and emulators always force login, even when the client app is not
        // detected.
        if ((params.containsKey("ENABLE_SQL") && Boolean.TRUE.equals(params.get("ENABLE_SQL")))
                || DeviceUtils.isPad(activity)
                || DeviceUtils.isSimulator()) {
            forceLogin = true;
        }

        this.tencent.getClass();
        boolean installed = PackageUtils.isQqInstalled(activity);
        LogUtils.logInfo("openSDK_LOG.Tencent", "isQQInstalled() installed=" + installed);
        Boolean installedValue = installed;
        ReportManager.getInstance().report("isQQInstalled", "", installedValue);
        // Login goes ahead when the client is installed or login is forced; otherwise the caller
        // gets error 7 with a localized message and loginListener is left unchanged.
        if (installed || forceLogin) {
            // The listener must be stored before authManager.login runs, because the SDK reports
            // back through this object's onSuccess, onError and onCancel, which read this field.
            this.loginListener = callback;
            OpenSdkSession openSdk = this.tencent;
            openSdk.getClass();

            LogUtils.logInfo("openSDK_LOG.Tencent", "loginServerSide() with activity, scope = " + "all" + "," + "server_side");
            OpenSdkSession.reportEvent("loginServerSide_activity", "scope", "all");

            // The session payload holds two objects: primary is the AuthManager used for login
            // here, and secondary is the AccessToken used by shareToQq.
            DynamicHolder holder = (DynamicHolder) openSdk.payload;
            holder.getClass();
            AuthManager authManager = (AuthManager) holder.primary;
            LogUtils.logInfo("openSDK_LOG.QQAuth", "login()");

            try {
                // When a channel file exists and gives a non-empty channel id, the static BaseApi
                // fields switch to the OEM login mode before auth starts, and the method returns
                // so the plain login below is not run a second time.
                String channelFilePath = PackageUtils.getChannelFilePath(activity);
                if (channelFilePath != null) {
                    String channelId = ChannelReader.readChannel(new File(channelFilePath));
                    if (!TextUtils.isEmpty(channelId)) {
                        LogUtils.logDebug("openSDK_LOG.QQAuth", "-->login channelId: " + channelId);
                        LogUtils.logInfo("openSDK_LOG.QQAuth", "loginWithOEM");
                        BaseApi.desktopMode = true;

                        String name = channelId.equals("") ? "null" : channelId;
                        BaseApi.clientChannel = channelId.equals("") ? "null" : channelId;
                        BaseApi.clientName = name;
                        BaseApi.clientVersion = "null";

                        // The scope string "all,server_side" and forceLogin are passed through
                        // unchanged, and this object is the callback.
                        authManager.login(activity, "all,server_side", this, forceLogin);
                        return;
                    }
                }
            } catch (Throwable e) {
                // Any failure reading the channel is only logged; control falls through to the
                // normal login, so a bad channel file never blocks login.
                LogUtils.logErrorWith("openSDK_LOG.QQAuth", "-->login get channel id exception.", e);
            }

            LogUtils.logTrace("openSDK_LOG.QQAuth", "-->login channelId is null ");
            // desktopMode is reset here because it is a static field; a previous OEM login in the
            // same process would otherwise leave it true.
            BaseApi.desktopMode = false;
            authManager.login(activity, "all,server_side", this, forceLogin);
        } else if (callback != null) {
            callback.setError(7, activity.getString(R.string.lib_login_qq_qqwazwfdl));
        }
    }

    @Override
    public final void logout(DispatchingCallback in) {
        // Logout is not performed; the callback is told at once with code 1 and false.
        in.setResult(1, false);
    }

    @Override
    public final void onSuccess(JSONObject jSONObject) {
        // The JSON comes from the SDK auth flow, or from onActivityResult when no listener is
        // registered for the request code, and only access_token and openid are read from it.
        Objects.toString(jSONObject);
        placeholder.getClass();

        // The org.json object is converted to a fastjson object through its string form.
        // fastjson's getString returns null for a missing key, so absent fields become null values
        // in the result map instead of throwing.
        com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(jSONObject.toString());
        String accessToken = jsonObject.getString("access_token");
        jsonObject.getString("expires_in");
        String openId = jsonObject.getString("openid");
        if (this.loginListener != null) {
            HashMap<String, Object> result = new HashMap<>();
            // The access token is passed on under QQ_LOGIN_CODE and the openid under QQ_OPEN_ID,
            // with 2 as the login type given to onLoginSuccess.
            result.put("QQ_LOGIN_CODE", accessToken);
            result.put("QQ_OPEN_ID", openId);
            this.loginListener.onLoginSuccess(2, result);
        }
    }

    @Override
    public final void shareToQq(Activity activity, HashMap params) {
        if (this.tencent == null) {
            return;
        } else if (params.size() <= 0) {
            return;
        }

        // First stage: the caller's SHARE_* keys are turned into the SDK's bundle keys, with
        // req_type chosen by share type (2 gives 5, 6 gives 1, 7 gives 7). Any other type, or any
        // missing required field, returns without sending anything.
        Bundle params2 = new Bundle();
        String shareTitle = (String) params.get("SHARE_TITLE");
        String shareSummary = (String) params.get("SHARE_CONTENT");
        int shareType = (Integer) params.get("SHARE_TYPE");
        switch(shareType) {
            case 2 /* 图片 */: {
                Uri shareImageUri = (Uri) params.get("SHARE_IMAGE_URI");
                if (shareImageUri == null) {
                    return;
                }

                params2.putInt("req_type", 5);
                // Image shares use the Uri's path as a local file path, so a content Uri whose
                // path is not a real file fails the image check further down.
                params2.putString("imageLocalUrl", shareImageUri.getPath());
                params2.putString("appName", activity.getString(R.string.app_name));
                params2.putInt("cflag", 1);
                break;
            }

            case 6 /* 网页 */: {
                if (StringUtils.isEmpty(shareTitle)) {
                    return;
                }

                String shareWebUrl = (String) params.get("SHARE_URL");
                if (StringUtils.isEmpty(shareWebUrl)) {
                    return;
                }

                params2.putInt("req_type", 1);
                params2.putString("title", shareTitle);

                // The summary is optional for web shares, but title and SHARE_URL are required.
                if (StringUtils.isNotEmpty(shareSummary)) {
                    params2.putString("summary", shareSummary);
                }

                params2.putString("targetUrl", shareWebUrl);
                Uri shareImageUri = (Uri) params.get("SHARE_IMAGE_URI");
                if (shareImageUri != null) {
                    params2.putString("imageUrl", shareImageUri.toString());
                }

                params2.putString("appName", activity.getString(R.string.app_name));
                params2.putInt("cflag", 1);
                break;
            }

            // A mini-program share needs every field: title, summary, fallback web page URL, image
            // Uri, mini-program id and path. mini_program_type is fixed at 3.
            case 7 /* 小程序 */: {
                params2.putInt("req_type", 7);

                if (StringUtils.isEmpty(shareTitle)) {
                    return;
                }

                params2.putString("title", shareTitle);

                if (StringUtils.isEmpty(shareSummary)) {
                    return;
                }

                params2.putString("summary", shareSummary);

                String shareWebUrl = (String) params.get("MINI_APP_WEB_PAGE_URL");
                if (StringUtils.isEmpty(shareWebUrl)) {
                    return;
                }

                params2.putString("targetUrl", shareWebUrl);
                Uri shareImageUri = (Uri) params.get("SHARE_IMAGE_URI");
                if (shareImageUri == null) {
                    return;
                }

                params2.putString("imageUrl", shareImageUri.toString());

                String miniAppId = (String) params.get("SHARE_MINI_APP_ID");
                if (StringUtils.isEmpty(miniAppId)) {
                    return;
                }

                params2.putString("mini_program_appid", miniAppId);

                String miniAppPath = (String) params.get("SHARE_MINI_APP_PATH");
                if (StringUtils.isEmpty(miniAppPath)) {
                    return;
                }

                params2.putString("mini_program_path", miniAppPath);
                params2.putInt("mini_program_type", 3);
                break;
            }

            default:
                return;
        }

        OpenSdkSession tencent = this.tencent;
        ShareListener requestCallback = new ShareListener();
        tencent.getClass();
        LogUtils.logInfo("openSDK_LOG.Tencent", "shareToQQ()");
        OpenSdkSession.reportEvent("shareToQQ");
        TextUtils.isEmpty((String) tencent.target);
        // The share request is built with the session's AccessToken (the payload's secondary
        // object), whose data field the mini-program check below requires to be non-empty.
        AccessToken shareToken = (AccessToken) ((DynamicHolder) tencent.payload).secondary;
        ShareRequest shareRequest = new ShareRequest(shareToken);
        // requestType stays "" for any req_type the table below does not list. Example: a web
        // share has req_type 1 and gets "1", an image share (5) gets "2", and a mini program (7)
        // gets "9".
        shareRequest.requestType = "";

        LogUtils.logInfo("openSDK_LOG.QQShare", "shareToQQ() -- start.");
        // When sharing is blocked, the method stops here and requestCallback is the only object
        // told about it.
        if (ShareUtils.isShareBlocked("openSDK_LOG.QQShare", requestCallback)) {
            return;
        }

        String imageUrl = params2.getString("imageUrl");
        String title = params2.getString("title");
        String summary = params2.getString("summary");
        String targetUrl = params2.getString("targetUrl");
        String imageLocalUrl = params2.getString("imageLocalUrl");
        String appId = params2.getString("mini_program_appid");
        String path = params2.getString("mini_program_path");
        // The default of 1 only matters if req_type is missing, which the first stage never allows
        // on a path that reaches this line.
        int shareType2 = params2.getInt("req_type", 1);
        LogUtils.logInfo("openSDK_LOG.QQShare", "shareToQQ -- type: " + shareType2);

        switch (shareType2) {
            case 1:
                shareRequest.requestType = "1";
                break;
            case 2:
                shareRequest.requestType = "3";
                break;
            case 5:
                shareRequest.requestType = "2";
                break;
            case 7:
                shareRequest.requestType = "9";
                break;
            default:
                break;
        }

        // With no available SD card, clients older than 4.5.0 are refused. Each refusal branch
        // here and below logs and returns without calling requestCallback.
        if (!ShareUtils.isSdcardAvailable() && ShareUtils.isQqVersionBelow(activity, "4.5.0")) {
            LogUtils.logWarn("openSDK_LOG.QQShare", "shareToQQ sdcard is null--end");
            ResultCallback3 reporter = ResultCallback3.getInstance();
            Object tokenData = shareToken.data;
            String.valueOf(0);
            SystemClock.elapsedRealtime();
            reporter.getClass();
            return;
        }

        // Image shares need a client of at least 4.3.0 and an imageLocalUrl that
        // ResultCodes.isValidImageUrl accepts.
        if (shareType2 == 5) {
            if (ShareUtils.isQqVersionBelow(activity, "4.3.0")) {
                LogUtils.logWarn("openSDK_LOG.QQShare", "shareToQQ, version below 4.3 is not support.");
                ResultCallback3 reporter = ResultCallback3.getInstance();
                Object tokenData = shareToken.data;
                String.valueOf(0);
                SystemClock.elapsedRealtime();
                reporter.getClass();
                return;
            }

            if (imageLocalUrl == null || !ResultCodes.isValidImageUrl(imageLocalUrl)) {
                LogUtils.logWarn("openSDK_LOG.QQShare", "shareToQQ -- error: \u975e\u6cd5\u7684\u56fe\u7247\u5730\u5740!");
                ResultCallback3 reporter = ResultCallback3.getInstance();
                Object tokenData = shareToken.data;
                String.valueOf(0);
                SystemClock.elapsedRealtime();
                reporter.getClass();
                return;
            }
        }

        if (shareType2 != 5 && shareType2 != 7) {
            if (TextUtils.isEmpty(targetUrl) || !targetUrl.startsWith("http://") && !targetUrl.startsWith("https://")) {
                LogUtils.logWarn("openSDK_LOG.QQShare", "shareToQQ, targetUrl is empty or illegal..");
                ResultCallback3 reporter = ResultCallback3.getInstance();
                Object tokenData = shareToken.data;
                String.valueOf(0);
                SystemClock.elapsedRealtime();
                reporter.getClass();
                return;
            }

            if (TextUtils.isEmpty(title)) {
                LogUtils.logWarn("openSDK_LOG.QQShare", "shareToQQ, title is empty.");
                ResultCallback3 reporter = ResultCallback3.getInstance();
                Object tokenData = shareToken.data;
                String.valueOf(0);
                SystemClock.elapsedRealtime();
                reporter.getClass();
                return;
            }
        }

        // Non-mini-program shares always enter this block. A mini-program share enters only when
        // appId, path, targetUrl, the token data, title and summary are all non-empty and either
        // checked client package meets its minimum version (8.0.8 or 3.1); otherwise the method
        // ends without sending or calling back.
        if (shareType2 != 7 || !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(path) && !TextUtils.isEmpty(targetUrl)
                && !TextUtils.isEmpty((String) shareToken.data)
                && (PackageUtils.compareVersion(PackageUtils.getPackageInfo(activity, "com.tencent.mobileqq"), "8.0.8") >= 0
                || PackageUtils.compareVersion(PackageUtils.getPackageInfo(activity, "com.tencent.tim"), "3.1") >= 0)
                && !TextUtils.isEmpty(title) && !TextUtils.isEmpty(summary)) {
            // A non-empty image URL is accepted if it is http(s) or if isValidImageUrl accepts it
            // as a local path; anything else aborts the share.
            if (!TextUtils.isEmpty(imageUrl) && !imageUrl.startsWith("http://") && !imageUrl.startsWith("https://") && !ResultCodes.isValidImageUrl(imageUrl)) {
                LogUtils.logWarn("openSDK_LOG.QQShare", "shareToQQ, image url is emprty or illegal.");
                ResultCallback3 reporter = ResultCallback3.getInstance();
                Object tokenData = shareToken.data;
                String.valueOf(0);
                SystemClock.elapsedRealtime();
                reporter.getClass();
                return;
            }

            // Limits are 128 characters for the title and 512 for the summary. A 200-character
            // title is replaced in the bundle by ShareUtils.truncate(title, 128); the local title
            // and summary variables keep the original text.
            if (!TextUtils.isEmpty(title) && title.length() > 128) {
                params2.putString("title", ShareUtils.truncate(title, 128));
            }

            if (!TextUtils.isEmpty(summary) && summary.length() > 512) {
                params2.putString("summary", ShareUtils.truncate(summary, 512));
            }

            params2.getInt("cflag", 0);
            // Because && binds tighter than ||, the share goes to the app when mobile share is
            // supported and the HD client is installed, or when the main client is 4.1 or newer,
            // or when the TIM package is present; otherwise a download dialog is shown.
            if (ShareUtils.isMobileShareSupported(activity) && PackageUtils.getPackageInfo(activity, "com.tencent.minihd.qq") != null
                    || PackageUtils.compareVersion(PackageUtils.getPackageInfo(activity, "com.tencent.mobileqq"), "4.1") >= 0
                    || PackageUtils.getPackageInfo(activity, "com.tencent.tim") != null) {
                LogUtils.logInfo("openSDK_LOG.QQShare", "shareToQQ, support share");
                LogUtils.logInfo("openSDK_LOG.QQShare", "shareToMobileQQ() -- start.");
                String mobileImageUrl = params2.getString("imageUrl");
                String mobileTitle = params2.getString("title");
                String mobileSummary = params2.getString("summary");
                LogUtils.logDebug("openSDK_LOG.QQShare", "shareToMobileQQ -- imageUrl: " + mobileImageUrl);
                // The labeled block lets the image-loading path jump out with break and still
                // reach the closing "end" log.
                shareToMobileQq: {
                    if (!TextUtils.isEmpty(mobileImageUrl)) {
                        // A non-http image URL is treated as a local file: it is cleared from the
                        // bundle, because the path is passed separately to the compression step
                        // rather than sent as imageUrl.
                        if (mobileImageUrl == null || !mobileImageUrl.startsWith("http://") && !mobileImageUrl.startsWith("https://")) {
                            params2.putString("imageUrl", null);
                            // Clients below 4.3.0 get the bundle without any image; newer clients
                            // get the image compressed first.
                            if (ShareUtils.isQqVersionBelow(activity, "4.3.0")) {
                                LogUtils.logTrace("openSDK_LOG.QQShare", "shareToMobileQQ -- QQ Version is < 4.3.0 ");
                                shareRequest.sendToQq(activity, params2, requestCallback);
                            } else {
                                LogUtils.logTrace("openSDK_LOG.QQShare",
                                        "shareToMobileQQ -- QQ Version is > 4.3.0:isAppSpecificDir="
                                        + ShareUtils.isAppSpecificDir(mobileImageUrl));
                                ImageCompressTask compressTask = new ImageCompressTask();
                                compressTask.shareRequest = shareRequest;
                                compressTask.params = params2;
                                compressTask.title = mobileTitle;
                                compressTask.summary = mobileSummary;
                                compressTask.listener = requestCallback;
                                compressTask.activity = activity;
                                LogUtils.logInfo("openSDK_LOG.AsynScaleCompressImage", "scaleCompressImage()");
                                if (TextUtils.isEmpty(mobileImageUrl)) {
                                    compressTask.finish(1, null);
                                } else if (!ShareUtils.isSdcardAvailable()) {
                                    compressTask.finish(2, null);
                                } else {
                                    // Compression runs on a new thread, and the ResultHandler on
                                    // the main looper passes its result to compressTask, which
                                    // holds everything needed to finish the send, so sendToQq is
                                    // not called from this method on that path.
                                    Looper mainLooper = activity.getMainLooper();
                                    ResultHandler compressHandler = new ResultHandler(mainLooper, compressTask);
                                    ImageCompressRunnable compressRunnable = new ImageCompressRunnable(mobileImageUrl, compressHandler, activity);
                                    new Thread(compressRunnable).start();
                                }
                            }
                        } else if (!ShareUtils.isQqVersionBelow(activity, "4.3.0")) {
                            // Remote http(s) image URLs are sent as they are to clients of 4.3.0
                            // or newer, which fetch the image themselves.
                            shareRequest.sendToQq(activity, params2, requestCallback);
                        } else {
                            // Older clients get the remote image downloaded first. The loader's
                            // runner and its main-looper handler both point back at the loader,
                            // and loadTask receives the result and performs the send.
                            AccessToken imageLoader = new AccessToken();
                            imageLoader.runner = new TaskHolder(5, imageLoader);
                            // Only a weak reference to the activity is used for the
                            // storage-directory lookup; if the activity has already been
                            // collected, the lookup is skipped and the static cacheDir keeps its
                            // last value.
                            Reference activityRef = new WeakReference<>(activity);
                            Looper mainLooper = activity.getMainLooper();
                            imageLoader.handler = new ResultHandler(imageLoader, mainLooper, 6);
                            ImageCompressTask loadTask = new ImageCompressTask();
                            loadTask.shareRequest = shareRequest;
                            loadTask.params = params2;
                            loadTask.title = mobileTitle;
                            loadTask.summary = mobileSummary;
                            loadTask.listener = requestCallback;
                            loadTask.activity = activity;
                            LogUtils.logDebug("AsynLoadImg", "--save---");
                            if (mobileImageUrl.equals("")) {
                                loadTask.finish(1, null);
                            } else if (!ShareUtils.isSdcardAvailable()) {
                                loadTask.finish(2, null);
                            } else {
                                if (activityRef.get() != null) {
                                    Context context = (Activity) activityRef.get();
                                    File imageDir;
                                    if (context != null) {
                                        File[] externalFilesDirs;
                                        try {
                                            // getExternalFilesDirs can throw on some devices; a
                                            // failure, or an empty array, is treated the same as
                                            // having no app-specific directory.
                                            externalFilesDirs = context.getExternalFilesDirs("Images");
                                        } catch (Throwable e) {
                                            LogUtils.logErrorWith("openSDK_LOG.Util", "getExternalFilesDirs exception", e);
                                            externalFilesDirs = null;
                                        }

                                        if (externalFilesDirs != null && externalFilesDirs.length > 0) {
                                            imageDir = externalFilesDirs[0];
                                        } else {
                                            imageDir = null;
                                        }
                                    } else {
                                        imageDir = null;
                                    }

                                    File externalStorageDirectory = Environment.getExternalStorageDirectory();
                                    // With no app-specific image directory, the download is
                                    // abandoned with result code 2, and the break skips starting
                                    // the loader thread.
                                    if (imageDir == null) {
                                        LogUtils.logWarn("AsynLoadImg", "externalImageFile is null");
                                        loadTask.finish(2, null);
                                        break shareToMobileQq;
                                    }

                                    StringBuilder builder = new StringBuilder();
                                    int useAppSpecificDir;
                                    if (context == null) {
                                        useAppSpecificDir = 0;
                                    } else if (context.getApplicationInfo().targetSdkVersion >= 29 && Build.VERSION.SDK_INT >= 29) {
                                        boolean legacyStorage = false;
                                        try {
                                            legacyStorage = (Boolean) Environment.class
                                                    .getMethod("isExternalStorageLegacy", null)
                                                    .invoke(Environment.class, null);
                                        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
                                            // treated as scoped storage
                                        }

                                        if (!legacyStorage) {
                                            useAppSpecificDir = 1;
                                        } else {
                                            useAppSpecificDir = 0;
                                        }
                                    } else {
                                        useAppSpecificDir = 0;
                                    }

                                    // The shared static cacheDir becomes the app-specific image
                                    // directory under scoped storage, or the external storage root
                                    // otherwise, followed by "/tmp/", and every loader instance
                                    // uses it.
                                    AccessToken.cacheDir = StringUtil.joinPath(builder,
                                            useAppSpecificDir != 0 ? imageDir.getAbsolutePath()
                                            : externalStorageDirectory.getAbsolutePath(), "/tmp/");
                                }

                                // The URL, start time and task are set before the thread starts;
                                // Thread.start makes these writes visible to the runner.
                                imageLoader.startTime = System.currentTimeMillis();
                                imageLoader.data = mobileImageUrl;
                                imageLoader.task = loadTask;
                                TaskHolder runner = (TaskHolder) imageLoader.runner;
                                new Thread(runner).start();
                            }
                        }
                    } else if (params2.getInt("req_type", 1) == 5) {
                        String localImagePath = params2.getString("imageLocalUrl");
                        // Files of 5242880 bytes (5 × 1024 × 1024, i.e. 5 MiB) or more are
                        // refused; the refusal is only logged, and nothing is sent or reported to
                        // the listener.
                        if (new File(localImagePath).length() >= 5242880L) {
                            LogUtils.logWarn("openSDK_LOG.QQShare", "doShareImageToQQ -- error: \u56fe\u7247\u592a\u5927\uff0c\u8bf7\u538b\u7f29\u52305M\u5185\u518d\u5206\u4eab!");
                        } else {
                            Context appContext = AppContextHolder.context;
                            if (appContext == null) {
                                appContext = null;
                            }

                            File imageDir;
                            if (appContext != null) {
                                File[] externalFilesDirs;
                                try {
                                    externalFilesDirs = appContext.getExternalFilesDirs("Images");
                                } catch (Throwable e) {
                                    LogUtils.logErrorWith("openSDK_LOG.Util", "getExternalFilesDirs exception", e);
                                    externalFilesDirs = null;
                                }

                                if (externalFilesDirs != null && externalFilesDirs.length > 0) {
                                    imageDir = externalFilesDirs[0];
                                } else {
                                    imageDir = null;
                                }
                            } else {
                                imageDir = null;
                            }

                            String appImagePath;
                            if (imageDir != null) {
                                // The app-specific copy location is the first external files
                                // "Images" directory joined with FileConstants.SHARE_IMAGE_NAME;
                                // without that directory, no copy is attempted.
                                appImagePath = imageDir.getAbsolutePath() + File.separator + FileConstants.SHARE_IMAGE_NAME;
                            } else {
                                LogUtils.logInfo("openSDK_LOG.QQShare", "doShareImageToQQ() getExternalFilesDir return null");
                                appImagePath = null;
                            }

                            File localImageFile = new File(localImagePath);
                            String absolutePath = localImageFile.getAbsolutePath();
                            String fileName = localImageFile.getName();
                            boolean appSpecificDir = ShareUtils.isAppSpecificDir(absolutePath);
                            LogUtils.logInfo("openSDK_LOG.QQShare", "doShareImageToQQ() check file: isAppSpecificDir=" + appSpecificDir + ",fileDir=" + absolutePath);
                            ArrayList<String> destFilePaths = new ArrayList<>(2);
                            String destPath;
                            // Files outside the app-specific directory are copied into it so the
                            // client can read them; if the copy fails, or the file is already
                            // app-specific, the original path is used.
                            if (!appSpecificDir && !TextUtils.isEmpty(appImagePath)) {
                                destPath = StringUtil.joinPath(StringUtil.newPathBuilder(appImagePath), File.separator, fileName);
                                boolean copied = ShareUtils.copyFile(absolutePath, destPath);
                                LogUtils.logInfo("openSDK_LOG.QQShare", "doShareImageToQQ() sd permission not denied. copy to app specific:" + destPath + ",isSuccess=" + copied);
                                if (!copied) {
                                    destPath = absolutePath;
                                }
                            } else {
                                destPath = absolutePath;
                            }

                            // The list always has two entries, the original path then the path to
                            // share. Example: a copied file gives [original, copy]; otherwise both
                            // entries are the same path.
                            destFilePaths.add(absolutePath);
                            destFilePaths.add(destPath);
                            LogUtils.logInfo("openSDK_LOG.QQShare", "doShareImageToQQ() destFilePaths=[" + destFilePaths.get(0) + "," + destFilePaths.get(1) + "]");
                            params2.putStringArrayList("imageLocalUrlArray", destFilePaths);
                            shareRequest.sendToQq(activity, params2, requestCallback);
                        }
                    } else {
                        shareRequest.sendToQq(activity, params2, requestCallback);
                    }
                }

                LogUtils.logInfo("openSDK_LOG.QQShare", "shareToMobileQQ() -- end");
            } else {
                try {
                    LogUtils.logTrace("openSDK_LOG.QQShare", "shareToQQ, don't support share, will show download dialog");
                    Object dialogTheme = ShareDialog.defaultTheme;
                    // Without a capable client, the share parameters are URL-encoded onto the jump
                    // URL and shown in a dialog built with the share token.
                    Bundle shareParams = shareRequest.buildBundle();
                    if(!TextUtils.isEmpty("")) {
                        shareParams.putString("need_version", "");
                    }

                    String url = "https://openmobile.qq.com/oauth2.0/m_jump_by_version?".concat(UrlEncoder.encode(shareParams));
                    (new ShareDialog(activity, url, null, shareToken)).show();
                } catch (RuntimeException e) {
                    LogUtils.logErrorWith("openSDK_LOG.QQShare", " shareToQQ, TDialog.show not in main thread", e);
                }
            }

            LogUtils.logInfo("openSDK_LOG.QQShare", "shareToQQ() -- end.");
        }
    }

    @Override
    public final boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Only this request code is handled; returning false lets the caller pass any other result
        // to other handlers.
        if (requestCode != 11101) {
            return false;
        }

        LogUtils.logInfo("openSDK_LOG.Tencent", StringBuilders.buildResultLog(requestCode, resultCode, "onActivityResultData() reqcode = ", ", resultcode = ", ", data = null ? ").append(data == null).append(", listener = null ? false").toString());
        OpenSdkSession.reportEvent("onActivityResultData", "requestCode", requestCode, "resultCode", resultCode);
        ListenerManager uiListenerManager = ListenerManager.getInstance();
        uiListenerManager.getClass();

        LogUtils.logInfo("openSDK_LOG.UIListenerManager", "onActivityResult req=" + requestCode + " res=" + resultCode);
        // A listener registered for the request code takes precedence; when none is found, this
        // object is used, so the result goes to the login callbacks below.
        RequestCallback requestCallback = uiListenerManager.getListener(requestCode);
        if (requestCallback == null) {
            if (requestCode == 11101) {
                LogUtils.logWarn("openSDK_LOG.UIListenerManager", "\u767b\u5f55\u7684\u63a5\u53e3\u56de\u8c03\u4e0d\u80fd\u91cd\u65b0\u6784\u5efa\uff0c\u6682\u65f6\u65e0\u6cd5\u63d0\u4f9b\uff0c\u5148\u8bb0\u5f55\u4e0b\u6765\u8fd9\u79cd\u60c5\u51b5\u662f\u5426\u5b58\u5728");
            } else if (requestCode == 11105) {
                LogUtils.logWarn("openSDK_LOG.UIListenerManager", "Social Api \u7684\u63a5\u53e3\u56de\u8c03\u9700\u8981\u4f7f\u7528param\u6765\u91cd\u65b0\u6784\u5efa\uff0c\u6682\u65f6\u65e0\u6cd5\u63d0\u4f9b\uff0c\u5148\u8bb0\u5f55\u4e0b\u6765\u8fd9\u79cd\u60c5\u51b5\u662f\u5426\u5b58\u5728");
            } else if (requestCode == 11106) {
                LogUtils.logWarn("openSDK_LOG.UIListenerManager", "Social Api \u7684H5\u63a5\u53e3\u56de\u8c03\u9700\u8981\u4f7f\u7528param\u6765\u91cd\u65b0\u6784\u5efa\uff0c\u6682\u65f6\u65e0\u6cd5\u63d0\u4f9b\uff0c\u5148\u8bb0\u5f55\u4e0b\u6765\u8fd9\u79cd\u60c5\u51b5\u662f\u5426\u5b58\u5728");
            }

            requestCallback = this;
        }

        // Any result code other than Activity.RESULT_OK, including user back-out, is reported as a
        // cancel.
        if (resultCode == Activity.RESULT_OK) {
            // RESULT_OK with no Intent is reported as error -6 and still counts as handled.
            if (data == null) {
                requestCallback.onError(new AdError2(-6, "onActivityResult intent data is null.", "onActivityResult intent data is null.", 11));
                return true;
            }

            String action = data.getStringExtra("key_action");
            if ("action_login".equals(action)) {
                // When the client asks for the result to be ignored, no callback of any kind is
                // made.
                if (data.getBooleanExtra("key_auth_ignore_on_activity_result", false)) {
                    LogUtils.logInfo("openSDK_LOG.UIListenerManager", "OpenUi, onActivityResult, ignoreOnActivityResult");
                } else {
                    // A non-zero key_error_code goes straight to onError with the client's message
                    // and detail extras; zero means key_response holds the payload.
                    int onError = data.getIntExtra("key_error_code", 0);
                    if (0 != onError) {
                        LogUtils.logWarn("openSDK_LOG.UIListenerManager", "OpenUi, onActivityResult, onError = " + onError);
                        String errorMsg = data.getStringExtra("key_error_msg");
                        String detail = data.getStringExtra("key_error_detail");
                        requestCallback.onError(new AdError2(onError, errorMsg, detail, 11));
                    } else {
                        String response = data.getStringExtra("key_response");
                        if (response == null) {
                            LogUtils.logTrace("openSDK_LOG.UIListenerManager", "OpenUi, onActivityResult, onComplete");
                            requestCallback.onError(new AdError2(-4, "\u670d\u52a1\u5668\u8fd4\u56de\u6570\u636e\u683c\u5f0f\u6709\u8bef!", "response is null", 11));
                        } else {
                            try {
                                // A response that will not parse is reported as error -4, with the
                                // raw response kept as the error detail.
                                JSONObject jSONObject = ShareUtils.parseJsonObject(response);
                                requestCallback.onSuccess(jSONObject);
                            } catch (JSONException ex) {
                                requestCallback.onError(new AdError2(-4, "\u670d\u52a1\u5668\u8fd4\u56de\u6570\u636e\u683c\u5f0f\u6709\u8bef!", response, 11));
                                LogUtils.logErrorWith("openSDK_LOG.UIListenerManager", "OpenUi, onActivityResult, json error", ex);
                            }
                        }
                    }
                }
            } else if ("action_share".equals(action) || "action_request_avatar".equals(action)
                    || "action_request_dynamic_avatar".equals(action) || "action_request_set_emotion".equals(action)
                    || "guildOpen".equals(action)) {
                // Share and avatar-style actions use the plain "result" and "response" extras
                // instead of the key_ ones; a result other than cancel, error or complete makes no
                // callback.
                String result = data.getStringExtra("result");
                String detail = data.getStringExtra("response");
                if ("cancel".equals(result)) {
                    requestCallback.onCancel();
                } else if ("error".equals(result)) {
                    requestCallback.onError(new AdError2(-6, "unknown error", StringBuilders.defaultIfNull(detail, ""), 11));
                } else if ("complete".equals(result)) {
                    try {
                        JSONObject jSONObject;
                        if (null == detail) {
                            // A completed action with no response text is treated as success with
                            // {"ret": 0}, so listeners always receive an object.
                            detail = "{\"ret\": 0}";
                        }

                        jSONObject = new JSONObject(detail);
                        requestCallback.onSuccess(jSONObject);
                    } catch (JSONException ex) {
                        LogUtils.logErrorWith("openSDK_LOG.UIListenerManager", "JSONException", ex);
                        requestCallback.onError(new AdError2(-4, "json error", StringBuilders.defaultIfNull(detail, ""), 11));
                    }
                }
            } else {
                // The common-channel action copies the "message" extra into the parsed JSON before
                // onSuccess; a missing response gives an empty JSONObject as success.
                if ("action_common_channel".equals(action)) {
                    int errorCode = data.getIntExtra("key_error_code", 0);
                    if (errorCode == 0) {
                        String response = data.getStringExtra("response");
                        if (null != response) {
                            try {
                                String message = data.getStringExtra("message");
                                JSONObject jSONObject = ShareUtils.parseJsonObject(response);
                                jSONObject.put("message", message);
                                requestCallback.onSuccess(jSONObject);
                            } catch (JSONException ex) {
                                requestCallback.onError(new AdError2(-4, "\u670d\u52a1\u5668\u8fd4\u56de\u6570\u636e\u683c\u5f0f\u6709\u8bef!", response, 11));
                            }
                        } else {
                            requestCallback.onSuccess(new JSONObject());
                        }
                    } else {
                        String errorMsg = data.getStringExtra("key_error_msg");
                        String detail = data.getStringExtra("key_error_detail");
                        requestCallback.onError(new AdError2(errorCode, errorMsg, detail, 11));
                    }
                } else {
                    // Any other action follows the login-style keys: a zero error code with no
                    // key_response is an empty success, and otherwise the error extras are passed
                    // on.
                    int errorCode = data.getIntExtra("key_error_code", 0);
                    if (errorCode == 0) {
                        String response = data.getStringExtra("key_response");
                        if (null != response) {
                            try {
                                JSONObject jSONObject = ShareUtils.parseJsonObject(response);
                                requestCallback.onSuccess(jSONObject);
                            } catch (JSONException ex) {
                                requestCallback.onError(new AdError2(-4, "\u670d\u52a1\u5668\u8fd4\u56de\u6570\u636e\u683c\u5f0f\u6709\u8bef!", response, 11));
                            }
                        } else {
                            requestCallback.onSuccess(new JSONObject());
                        }
                    } else {
                        String errorMsg = data.getStringExtra("key_error_msg");
                        String detail = data.getStringExtra("key_error_detail");
                        requestCallback.onError(new AdError2(errorCode, errorMsg, detail, 11));
                    }
                }
            }
        } else {
            requestCallback.onCancel();
        }

        // Every result with this request code counts as handled, whatever callback was made or
        // skipped.
        return true;
    }

    @Override
    public final void onError(AdError2 adError2) {
        Objects.toString(adError2);
        placeholder.getClass();
        // Every SDK error reaches the app as code 2; the AdError2 details are not passed on.
        LoginListener loginCallback = this.loginListener;
        if (loginCallback != null) {
            loginCallback.setError(2, "login faild");
        }
    }

    /**
     * Nothing is cleared here; tencent and loginListener keep their values after this call.
     */
    @Override
    public final void clearSession(Context context, HashMap hashMap) {
    }

    @Override
    public final void openCustomerService(UnifyKefuActivity unifyKefuActivity, HashMap hashMap, ApiClient sdkApiClient) {
        // Customer service is left entirely to the given client, and the activity and map are not
        // used.
        sdkApiClient.showKefuChat();
    }

    @Override
    public final void onCancel() {
        placeholder.getClass();
        // A cancel reaches the app as code 3. Together with 1 (no session), 2 (failed) and 7
        // (client not installed), these are the codes this class sends to setError.
        LoginListener loginCallback = this.loginListener;
        if (loginCallback != null) {
            loginCallback.setError(3, "login cancel");
        }
    }
}
