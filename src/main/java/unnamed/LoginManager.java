/*
 * One lazily created manager handles account sign-in. applyConfig reads a fastjson config, records
 * the password, register and anonymous switches, and creates the PlatformAction plugins through
 * createPlugin, one field each. login dispatches on the same integer type codes, either to a
 * plugin's login2 or to HttpClient2 posts built from ApiClient headers and device info.
 * onPluginActivityResult routes activity results back to the plugins. The static helpers keep the
 * account in AppContext.userInfo and in ActivityAction storage, where saveUserToken writes the
 * entry that login type 3 reads back.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.alibaba.fastjson.JSONObject;
import com.fuyou.aextrator.R;
import com.garrolix.aextrator.AEApp;
import com.garrolix.libs.android.plugins.login.FacebookLogin;
import com.garrolix.libs.android.plugins.login.GoogleLogin;
import com.garrolix.libs.android.plugins.login.activity.UnifyLoginActivity;
import com.garrolix.libs.android.plugins.utils.Bunker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Timer;
import java.util.concurrent.CountDownLatch;

public final class LoginManager {
    public static final ExceptionHandlerHolder lock = new ExceptionHandlerHolder();
    public static LoginManager instance = null;

    /**
     * There is one field per plugin type code (1, 2, 7, 10, 4, 5). Each stays null until
     * applyConfig creates it, and login, sharing and isPluginAvailable all treat null as
     * unavailable.
     */
    public PlatformAction wxLoginPlugin = null;
    public PlatformAction qqLoginPlugin = null;
    public PlatformAction douyinLoginPlugin = null;
    public PlatformAction huaweiLoginPlugin = null;
    public PlatformAction googleLoginPlugin = null;
    public PlatformAction facebookLoginPlugin = null;
    public Timer timer = null;

    public boolean canPwdLogin = false;//密码登陆
    public boolean canEmailRegister = false;//邮箱注册
    public boolean canPhoneRegister = false;//手机注册
    public boolean canAnnmLogin = false;//匿名登陆
    /**
     * Set by applyConfig. showCaptcha fills its {channelId} and {action} placeholders and refuses
     * to open the dialog while it is null or empty.
     */
    public String captchaBridgeUrl = null;

    /**
     * Creates the manager on the first call and returns that same object afterwards, so the plugin
     * fields and switches set by applyConfig live on it.
     */
    public static LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    /**
     * Only an AppContext application carries userInfo. Any other Application, or a missing
     * userInfo, counts as not VIP.
     */
    public static boolean isVip(Application app) {
        if (app instanceof AppContext) {
            AppContext appConfig = (AppContext) app;
            UserInfo ui = appConfig.userInfo;
            if (ui == null) return false;
            if (ui == null) return false;

            return ui.vip;
        } else {
            return false;
        }
    }

    /**
     * Maps a type code to a new plugin: codes 1, 2, 7, 10, 4 and 5 each have a class, and any
     * other code yields null. Catching Throwable means a plugin class that fails to load or
     * construct, for example with a linkage error, also yields null instead of failing
     * applyConfig.
     */
    public static PlatformAction createPlugin(int loginType) {
        PlatformAction login = null;
        try {
            switch (loginType) {
                case 1:
                    login = new AppRegistrarHolder();
                    break;
                case 2:
                    login = new QqLoginShareHandler();
                    break;
                case 7:
                    login = new DouyinLoginPlugin();
                    break;
                case 10:
                    login = new HuaweiLoginPlugin();
                    break;
                case 4:
                    login = new GoogleLogin();
                    break;
                case 5:
                    login = new FacebookLogin();
                    break;
                default:
                    break;
            }
        } catch (Throwable e) {
            // a plugin that cannot be loaded counts as unavailable
            login = null;
        }
        return login;
    }

    /**
     * Blocking wrapper around requestTicket. It parks the calling thread on a one-count latch
     * until the callback stores the result, then returns it; when login is needed it returns null
     * without a request.
     */
    public static String getToken(AEApp app) {
        if (!app.needsLogin()) {
            CountDownLatch starter = new CountDownLatch(1);
            // A one-element array lets the anonymous callback write the result, since captured
            // locals must be effectively final.
            final String[] token = {null};
            requestTicket(app, new ResultCallback() {
                @Override
                public void onResult(Object obj) {
                    token[0] = (String) obj;
                    starter.countDown();
                }
            });
            try {
                starter.await();
            } catch (InterruptedException e) {
                // After an interrupt the trace is printed and token[0] is returned as it stands,
                // which is still null if the callback has not yet run.
                e.printStackTrace();
            }
            return token[0];
        } else {
            return null;
        }
    }

    public static void requestTicket(AppContext app, ResultCallback resultCallback) {
        // Without a usable login the callback gets null at once on the caller's thread. Otherwise
        // the request is posted and ApiCallback2 delivers the outcome later.
        if (app.needsLogin()) {
            resultCallback.onResult(null);
        } else {
            ApiClient apiClient = new ApiClient(app, null, 3, false);
            HashMap<String, Object> map = new HashMap<>();
            map.put("deviceInfo", apiClient.getDeviceInfo());
            String url = StringUtil.buildUrl(app, new StringBuilder(), "/api/app/account/ticket");
            HashMap headers = apiClient.buildHeaders();
            // Any token header from buildHeaders is dropped for this call, as it is for the
            // anonymous and stored-token login posts.
            headers.remove("token");
            HttpClient2.post(url, headers, map, new ApiCallback2(apiClient, resultCallback, 6));
        }
    }

    public static void openLoginActivity(Activity act) {
        Intent intent = new Intent(act, UnifyLoginActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP brings an existing login activity in the task to the front and
        // finishes the activities above it, instead of stacking a second copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        act.startActivity(intent);
    }

    /**
     * Copies the account object into a new UserInfo, persists its token and id, then replaces
     * activity.userInfo; a null object logs out by clearing all three. Several getters run with
     * their results discarded, so only the assigned fields reach UserInfo.
     */
    public static void applyAccount(AppContext activity, JSONObject jo) {
        if (jo != null) {
            UserInfo userInfo = new UserInfo();
            userInfo.id = jo.getLong("id");
            jo.getString("deviceId");
            jo.getString("deviceName");
            userInfo.vip = jo.getBooleanValue("vip");
            userInfo.score = jo.getIntValue("score");
            userInfo.signedIn = jo.getBooleanValue("signIned");
            jo.getIntValue("continueSignInCount");
            userInfo.signScore = jo.getIntValue("signScore");
            userInfo.rewardAdScore = jo.getIntValue("rewardAdScore");
            userInfo.vipDays = jo.getIntValue("vipDays");
            String vipExpireDateStr = jo.getString("vipExpireDate");
            // An absent or empty expiry string leaves vipExpireDate unset. A string not matching
            // yyyy-MM-dd HH:mm:ss, such as a date without the time part, prints the trace and
            // stores null.
            if (StringUtils.isNotEmpty(vipExpireDateStr)) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = null;
                try {
                    date = format.parse(vipExpireDateStr);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                userInfo.vipExpireDate = date;
            }
            jo.getString("iosDeviceToken");
            userInfo.fcmDeviceToken = jo.getString("fcmDeviceToken");

            // Avatar, name and token come from the nested user object, not from the top level.
            JSONObject user = jo.getJSONObject("user");
            userInfo.avatar = user.getString("avatar");
            user.getString("gender");
            user.getLong("id");
            userInfo.name = user.getString("name");
            user.getString("status");
            userInfo.token = user.getString("token");
            user.getDate("tokenExpire");
            user.getString("username");

            // Token and id are written before userInfo is replaced. The id 0 stored on logout is
            // also the default that login type 3 reads when nothing was saved.
            saveUserToken(activity, userInfo.token);
            ActivityAction.get(activity).putLong(userInfo.id, "PLG_CACHE_ACCOUNT_ID", true);
            activity.userInfo = userInfo;
        } else {
            activity.userInfo = null;
            saveUserToken(activity, null);
            ActivityAction.get(activity).putLong(0L, "PLG_CACHE_ACCOUNT_ID", true);
        }
    }

    /**
     * A null or empty token removes the stored entry. Any other token is passed with the derived
     * key to Bunker.f0004, and the returned string is stored under the entry and key that login
     * type 3 reads.
     */
    public static void saveUserToken(AppContext activity, String token) {
        ActivityAction pcm = ActivityAction.get(activity);
        if (StringUtils.isAnyEmpty(token)) {
            pcm.remove("PLG_CACHE_USER_TOKEN", true);
        } else {
            String deviceKey;
            // Locking on DeviceUtils.class serializes this lookup with the identical block in
            // login type 3.
            synchronized (DeviceUtils.class) {
                deviceKey = DeviceUtils.getDeviceKey(activity);
            }
            // the last 8 characters of the device key serve as the cipher key
            String key = deviceKey.substring(deviceKey.length() - 8);
            String encrypted = Bunker.f0004(token.getBytes(StringUtils.CHARSET), key);
            pcm.putString(encrypted, "PLG_CACHE_USER_TOKEN", true);
        }
    }

    public static void sendCaptcha(AppContext app, String item, String sendCaptchaType, String captchaData, ItemListener itemListener) {
        // Any empty argument fails at once with the lib_common_cscw message and false, without a
        // network call. Otherwise the three values and the device info are posted, and
        // RemoteRecordCallback receives the listener.
        if (StringUtils.isAnyEmpty(item, sendCaptchaType, captchaData)) {
            itemListener.onResultReceived(app.getString(R.string.lib_common_cscw), false);
        } else {
            String url = StringUtil.buildUrl(app, new StringBuilder(), "/api/infra/captcha/send");
            ApiClient apiClient = new ApiClient(app, null, 3, false);
            HashMap<String, Object> map = new HashMap<>();
            map.put("deviceInfo", apiClient.getDeviceInfo());
            map.put("item", item);
            map.put("sendCaptchaType", sendCaptchaType);
            map.put("captchaData", captchaData);
            HttpClient2.post(url, apiClient.buildHeaders(), map, new RemoteRecordCallback(app, itemListener));
        }
    }

    /**
     * Builds the bridge URL from captchaBridgeUrl, then opens a cancelable dialog whose page
     * reports through CaptchaJsBridge. The ChooseCallback is stored on the dialog before it is
     * shown.
     */
    public void showCaptcha(AppContext context, Activity act, String action, ChooseCallback callback) {
        if (StringUtils.isEmpty(captchaBridgeUrl)) {
            callback.onResult(false, "no captcha service");
            return;
        }
        // Example: the template /c/{channelId}/{action} with channelId 3 and action login becomes
        // /c/3/login?ts= followed by the current milliseconds. A template that already holds ?x=1
        // gets & instead of ?.
        String url = captchaBridgeUrl.replace("{channelId}", context.channelId + "");
        url = url.replace("{action}", action);
        if (!url.contains("?")) {
            url += "?";
        } else {
            url += "&";
        }
        // The current millisecond time after ts= makes each load's URL differ from the previous
        // one.
        url = StringFormatter.startQuery(url, "ts=").append(System.currentTimeMillis()).toString();
        CaptchaDialog dialog = new CaptchaDialog(act, R.style.LibCaptchaDialog);
        dialog.setContentView(R.layout.lib_plugins_dialog_unify_captcha);
        dialog.progressBar = (ProgressBar) dialog.findViewById(R.id.pb_progress);
        dialog.webView = (WebView) dialog.findViewById(R.id.wv_captcha);
        dialog.webView.setBackgroundColor(Color.WHITE);
        dialog.webSettings = dialog.webView.getSettings();
        dialog.webSettings.setUseWideViewPort(true);
        dialog.webSettings.setLoadWithOverviewMode(true);
        dialog.webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        dialog.webView.setWebViewClient(new SimpleWebViewClient(1));
        dialog.webView.setWebChromeClient(new ProgressChromeClient(dialog, 1));
        // JavaScript must be on for the page to reach the captchaBridge object added next, and
        // both are set before loadUrl.
        dialog.webSettings.setJavaScriptEnabled(true);
        // the captcha page reports its result through this bridge
        dialog.webView.addJavascriptInterface(new CaptchaJsBridge(dialog), "captchaBridge");
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.setOnCancelListener(new DialogCancelListener(4, dialog));
        dialog.callback = callback;
        dialog.show();
        // The dialog is shown and the progress bar made visible before the page load starts.
        dialog.progressBar.setVisibility(View.VISIBLE);
        dialog.webView.loadUrl(url);
    }

    public void deductScore(AppContext app, int score, String deductScoreInfo, ItemListener deductScoreListener) {
        // Without a usable login the listener, if present, gets 100008 and false. Otherwise the
        // request reads app.userInfo.id, so userInfo must be set whenever needsLogin() is false,
        // and LoginCallback receives the listener.
        if (app.needsLogin()) {
            if (deductScoreListener != null) {
                deductScoreListener.onResultReceived(100008, false);
            }
        } else {
            String url = StringUtil.buildUrl(app, new StringBuilder(), "/api/app/score/deduct");
            ApiClient apiClient = new ApiClient(app, null, 3, false);
            HashMap<String, Object> map = new HashMap<>();
            map.put("deviceInfo", apiClient.getDeviceInfo());
            map.put("accountId", app.userInfo.id);
            map.put("score", score);
            map.put("info", deductScoreInfo);

            LoginCallback callback = new LoginCallback(this, app, deductScoreListener);

            HttpClient2.post(url, apiClient.buildHeaders(), map, callback);
        }
    }

    /**
     * Reads the switches and creates each enabled plugin at most once. An existing field is kept,
     * so repeated calls never re-create a plugin, and a later false switch does not remove one.
     * Types 1, 2 and 7 also need a non-empty app id string resource; types 10 and 5 get an empty
     * config map, and type 4 gets the client id under GA01 without an emptiness check.
     */
    public void applyConfig(Context activity, JSONObject jo) {
        captchaBridgeUrl = jo.getString("captcha_bridge_url");
        canPwdLogin = jo.getBooleanValue("can_pwd_login");
        canEmailRegister = jo.getBooleanValue("can_email_register");
        canPhoneRegister = jo.getBooleanValue("can_phone_register");
        canAnnmLogin = jo.getBooleanValue("can_annm_login");
        boolean can_wx_login = jo.getBooleanValue("can_wx_login");
        boolean can_qq_login = jo.getBooleanValue("can_qq_login");
        boolean can_dy_login = jo.getBooleanValue("can_dy_login");
        boolean can_hw_login = jo.getBooleanValue("can_hw_login");
        boolean can_google_login = jo.getBooleanValue("can_google_login");
        boolean can_facebook_login = jo.getBooleanValue("can_facebook_login");

        String wxAppId = activity.getString(R.string.lib_plugins_wx_app_id);
        String qqAppId = activity.getString(R.string.lib_plugins_qq_app_id);
        String dyAppId = activity.getString(R.string.lib_plugins_dy_app_id);
        String googleClientId = activity.getString(R.string.lib_plugins_google_server_client_id);

        if (can_wx_login) {
            if (StringUtils.isNotEmpty(wxAppId)) {
                if (wxLoginPlugin == null) {
                    PlatformAction plugin = createPlugin(1);
                    // A null plugin leaves the field null, so the type stays unavailable and a
                    // later applyConfig call tries again.
                    if (plugin != null) {
                        HashMap<String, String> wxPluginConfig = new HashMap<>();
                        wxPluginConfig.put("WEIXIN_APP_ID", wxAppId);
                        plugin.init(activity, wxPluginConfig);
                        wxLoginPlugin = plugin;
                    }
                }
            }
        }
        if (can_qq_login) {
            if (StringUtils.isNotEmpty(qqAppId)) {
                if (qqLoginPlugin == null) {
                    PlatformAction plugin = createPlugin(2);
                    if (plugin != null) {
                        HashMap<String, String> qqPluginConfig = new HashMap<>();
                        qqPluginConfig.put("QQ_APP_ID", qqAppId);
                        plugin.init(activity, qqPluginConfig);
                        qqLoginPlugin = plugin;
                    }
                }
            }
        }
        if (can_dy_login) {
            if (StringUtils.isNotEmpty(dyAppId)) {
                if (douyinLoginPlugin == null) {
                    PlatformAction plugin = createPlugin(7);
                    if (plugin != null) {
                        HashMap<String, String> dyPluginConfig = new HashMap<>();
                        dyPluginConfig.put("DOUYIN_APP_ID", dyAppId);
                        plugin.init(activity, dyPluginConfig);
                        douyinLoginPlugin = plugin;
                    }
                }
            }
        }
        if (can_hw_login) {
            if (huaweiLoginPlugin == null) {
                PlatformAction plugin = createPlugin(10);
                if (plugin != null) {
                    HashMap<String, String> hwPluginConfig = new HashMap<>();
                    plugin.init(activity, hwPluginConfig);
                    huaweiLoginPlugin = plugin;
                }
            }
        }
        if (can_google_login) {
            if (googleLoginPlugin == null) {
                PlatformAction plugin = createPlugin(4);
                if (plugin != null) {
                    HashMap<String, String> googlePluginConfig = new HashMap<>();
                    googlePluginConfig.put("GA01", googleClientId);
                    plugin.init(activity, googlePluginConfig);
                    googleLoginPlugin = plugin;
                }
            }
        }
        if (can_facebook_login) {
            if (facebookLoginPlugin == null) {
                PlatformAction plugin = createPlugin(5);
                if (plugin != null) {
                    HashMap<String, String> facebookPluginConfig = new HashMap<>();
                    plugin.init(activity, facebookPluginConfig);
                    facebookLoginPlugin = plugin;
                }
            }
        }
    }

    /**
     * Dispatches on the type code shared with createPlugin and isPluginAvailable. Plugin types
     * hand map and callback to login2, or fail with code 1 when the plugin is missing. Type 6 only
     * validates input, types 9 and 3 post to the server, and any other code fails with code 1; the
     * callback may be null wherever a result is reported here.
     */
    public void login(Activity activity, int loginType, HashMap<String, Object> map, LoginListener callback) {
        switch (loginType) {
            case 1: {
                if (wxLoginPlugin == null) {
                    if (callback != null) {
                        callback.onFailure(1, activity.getString(R.string.lib_plugins_zbzccfsdl));
                    }
                    return;
                }
                wxLoginPlugin.login2(activity, map, callback);
            }
            break;
            case 7: {
                if (douyinLoginPlugin == null) {
                    if (callback != null) {
                        callback.onFailure(1, activity.getString(R.string.lib_plugins_zbzccfsdl));
                    }
                    return;
                }
                douyinLoginPlugin.login2(activity, map, callback);
            }
            break;
            case 10: {
                if (huaweiLoginPlugin == null) {
                    if (callback != null) {
                        callback.onFailure(1, activity.getString(R.string.lib_plugins_zbzccfsdl));
                    }
                    return;
                }
                huaweiLoginPlugin.login2(activity, map, callback);
            }
            break;
            case 2: {
                if (qqLoginPlugin == null) {
                    if (callback != null) {
                        callback.onFailure(1, activity.getString(R.string.lib_plugins_zbzccfsdl));
                    }
                    return;
                }
                qqLoginPlugin.login2(activity, map, callback);
            }
            break;
            case 4: {
                if (googleLoginPlugin == null) {
                    if (callback != null) {
                        callback.onFailure(1, activity.getString(R.string.lib_plugins_zbzccfsdl));
                    }
                    return;
                }
                googleLoginPlugin.login2(activity, map, callback);
            }
            break;
            case 5: {
                if (facebookLoginPlugin == null) {
                    if (callback != null) {
                        callback.onFailure(1, activity.getString(R.string.lib_plugins_zbzccfsdl));
                    }
                    return;
                }
                facebookLoginPlugin.login2(activity, map, callback);
            }
            break;
            case 6: {
                // The values are read by key and cast to String, so map must be non-null and hold
                // strings or nulls under these keys.
                String account = (String) map.get("KAI1");
                String password = (String) map.get("KPD1");
                String captchaCode = (String) map.get("KCPC1");

                // No request is made here. With all three values present, the same map goes back
                // through onResult with type 6 for the caller to submit; a missing one gives
                // failure code 5.
                if (StringUtils.isAnyEmpty(account, password, captchaCode)) {
                    if (callback != null) {
                        callback.onFailure(5, activity.getString(R.string.lib_common_cscw));
                    }
                } else {
                    if (callback != null) {
                        callback.onResult(loginType, map);
                    }
                }
            }
            break;
            case 9: {
                // The application must be an AppConfig for this cast, here and in type 3.
                AppConfig appConfig = (AppConfig) activity.getApplication();
                ApiClient apiClient = new ApiClient(appConfig, null, 3, false);
                HashMap<String, Object> params = new HashMap<>();
                params.put("deviceInfo", apiClient.getDeviceInfo());
                String url = StringUtil.buildUrl(appConfig, new StringBuilder(), "/api/app/account/login/anonymous");
                HashMap headers = apiClient.buildHeaders();
                headers.remove("token");
                // Anonymous login posts device info only, and LoginCallback2 is built with mode 1
                // where stored-token login uses 0.
                HttpClient2.post(url, headers, params, new LoginCallback2(this, apiClient, appConfig, callback, 1));
            }
            break;
            case 3: {
                // Stored-token login reads the entry written by saveUserToken and passes it,
                // trimmed, to Bunker.f0008 with the same eight-character key.
                String _AT = ActivityAction.get(activity).getString("PLG_CACHE_USER_TOKEN", "");
                if (StringUtils.isNotEmpty(_AT)) {
                    String deviceKey;
                    synchronized (DeviceUtils.class) {
                        deviceKey = DeviceUtils.getDeviceKey(activity);
                    }
                    String key = deviceKey.substring(deviceKey.length() - 8);
                    try {
                        byte[] temp = Bunker.f0008(_AT.trim(), key);
                        if (temp == null || temp.length <= 0) {
                            // 解密失败保持默认值
                        } else {
                            _AT = StringUtils.newString(temp);
                        }
                    } catch (Exception e) {
                        // An exception prints its trace and also leaves the stored string in _AT
                        // unchanged.
                        e.printStackTrace();
                    }
                }
                // An id that was never saved reads as 0, the same value applyAccount stores on
                // logout.
                long accountId = ActivityAction.get(activity).getLong("PLG_CACHE_ACCOUNT_ID", 0L);
                // An empty token fails with code 2, and no request is sent.
                if (StringUtils.isAnyEmpty(_AT)) {
                    if (callback != null) {
                        callback.onFailure(2, "Login faild");
                    }
                } else {
                    AppConfig appConfig = (AppConfig) activity.getApplication();
                    ApiClient apiClient = new ApiClient(appConfig, null, 3, false);
                    HashMap<String, Object> mm = new HashMap<>();
                    mm.put("deviceInfo", apiClient.getDeviceInfo());
                    mm.put("accountId", accountId);
                    mm.put("token", _AT);
                    String url = StringUtil.buildUrl(appConfig, new StringBuilder(), "/api/app/account/login/token");
                    HashMap headers = apiClient.buildHeaders();
                    headers.remove("token");
                    LoginCallback2 callback2 = new LoginCallback2(this, apiClient, appConfig, callback, 0);
                    HttpClient2.post(url, headers, mm, callback2);
                }
            }
            break;
            default: {
                if (callback != null) {
                    callback.onFailure(1, activity.getString(R.string.lib_plugins_zbzccfsdl));
                }
            }
            break;
        }
    }

    /**
     * Offers the result to each present plugin in a fixed order and stops at the first that
     * returns true. facebookLoginPlugin is asked last, and its return value is ignored.
     */
    public void onPluginActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (wxLoginPlugin != null && wxLoginPlugin.onActivityResult(activity, requestCode, resultCode, data)) {
            return;
        }
        if (qqLoginPlugin != null && qqLoginPlugin.onActivityResult(activity, requestCode, resultCode, data)) {
            return;
        }
        if (douyinLoginPlugin != null && douyinLoginPlugin.onActivityResult(activity, requestCode, resultCode, data)) {
            return;
        }
        if (huaweiLoginPlugin != null && huaweiLoginPlugin.onActivityResult(activity, requestCode, resultCode, data)) {
            return;
        }
        if (googleLoginPlugin != null && googleLoginPlugin.onActivityResult(activity, requestCode, resultCode, data)) {
            return;
        }
        if (facebookLoginPlugin != null) {
            facebookLoginPlugin.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    public void openWxMiniProgram(Context activity, String appId, String path) {
        // Does nothing without wxLoginPlugin. Otherwise appId and path go in a three-entry map to
        // its clearSession.
        if (wxLoginPlugin == null) return;

        HashMap<String, Object> map = new HashMap<>();
        map.put("WXOAT01", "WXOATMA04");
        map.put("WXMAOI02", appId);
        map.put("WXMAP03", path);

        wxLoginPlugin.clearSession(activity, map);
    }

    public void fetchAccountInfo(AppContext app, ItemListener itemListener) {
        UserInfo old = app.userInfo;
        // A missing userInfo reports null and false with no request. Otherwise the current
        // UserInfo is handed to AccountInfoCallback along with the posted account id.
        if (old == null) {
            if (itemListener != null) {
                itemListener.onResultReceived(null, false);
            }
        } else {
            ApiClient apiClient = new ApiClient(app, null, 3, false);
            HashMap<String, Object> map = new HashMap<>();
            map.put("deviceInfo", apiClient.getDeviceInfo());
            map.put("accountId", old.id);
            HttpClient2.post(StringUtil.buildUrl(app, new StringBuilder(), "/api/app/account/info"), apiClient.buildHeaders(), map, new AccountInfoCallback(this, apiClient, app, itemListener, old));
        }
    }

    public void shareMiniProgramUri(Activity activity, String appId, String path, String title, String content, Uri imageUri) {
        // Shares through qqLoginPlugin with an image Uri and text content, and does nothing while
        // that plugin is null. The bitmap variant below uses wxLoginPlugin and a thumbnail bitmap
        // instead.
        if (qqLoginPlugin == null) return;

        HashMap<String, Object> map = new HashMap<>();
        map.put("SHARE_TYPE", 7);
        map.put("SHARE_MINI_APP_ID", appId);
        map.put("SHARE_MINI_APP_PATH", path);
        map.put("MINI_APP_WEB_PAGE_URL", "https://www.app-home.example");

        map.put("SHARE_TITLE", title);
        map.put("SHARE_CONTENT", content);
        map.put("SHARE_IMAGE_URI", imageUri);

        qqLoginPlugin.shareToQq(activity, map);
    }

    public void shareMiniProgramBitmap(Activity activity, String appId, String path, String title, Bitmap previewBitmap) {
        if (wxLoginPlugin == null) return;

        HashMap<String, Object> map = new HashMap<>();
        map.put("SHARE_TYPE", 7);
        map.put("SHARE_MINI_APP_ID", appId);
        map.put("SHARE_MINI_APP_PATH", path);
        map.put("MINI_APP_WEB_PAGE_URL", "https://www.app-home.example");

        map.put("SHARE_TITLE", title);
        map.put("SHARE_THUMB_BITMAP", previewBitmap);

        wxLoginPlugin.shareToQq(activity, map);
    }

    /**
     * Types 6 and 9 follow the applyConfig switches, and the plugin types follow whether their
     * field is set. Code 3, though login handles it, falls to the default and reports false.
     */
    public boolean isPluginAvailable(int loginType) {
        boolean result;

        switch (loginType) {
            case 1:
                result = wxLoginPlugin != null;
                break;
            case 2:
                result = qqLoginPlugin != null;
                break;
            case 7:
                result = douyinLoginPlugin != null;
                break;
            case 10:
                result = huaweiLoginPlugin != null;
                break;
            case 4:
                result = googleLoginPlugin != null;
                break;
            case 5:
                result = facebookLoginPlugin != null;
                break;
            case 6:
                result = canPwdLogin;
                break;
            case 9:
                result = canAnnmLogin;
                break;
            default:
                result = false;
                break;
        }

        return result;
    }
}
