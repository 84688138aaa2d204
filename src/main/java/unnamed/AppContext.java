package unnamed;

import com.alibaba.fastjson.JSONObject;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

import java.io.File;
import java.util.List;

/**
 * Application state shared by all screens: the shipped config, the online config, the signed-in
 * account, the API base and the plugin database. BaseApplication.onCreate fills most of it through
 * TaskRunnable case 23; the welcome screen's config request fills the online part.
 */
public abstract class AppContext extends BaseApplication {

    /** The running application, set first thing in onCreate. */
    public static AppContext instance = null;

    /**
     * The shipped config (asset _fycfg): feature prices, VIP flags, ad items and switches. Some
     * callers read it under the names settings, y, kfConfig or appConfig: those reads mean this
     * field.
     */
    public JSONObject config = null;
    /** The data of /api/app/config/info (use_old_features and the like), set by the welcome screen. */
    public JSONObject onlineConfig = null;
    /** Base address of the backend; getApiBase and getServerUrl return it. */
    public String apiUrl = null;
    /**
     * Channel number from the config, e.g. 109001001: the first six digits (channelId / 1000) are
     * the app code, a trailing 001 marks the Google channel.
     */
    public int channelId = 0;
    /** Channel name from the config, with _yybpc or _zyt added on those devices. */
    public String channel = null;

    /**
     * The signed-in account, or null when nobody is signed in. Some callers read it as user,
     * currentUser or account: those reads mean this field.
     */
    public UserInfo userInfo = null;
    /**
     * The account switch: with it on, VIP flags and score prices of the config apply, ad items
     * and VIP offers are shown, and the account centre offers purchases. Callers also read it as
     * payEnabled, enabled, vipEnabled, paidMode, vipPromotionEnabled, adEnabled, adsEnabled,
     * fullMode, noticeEnabled and wxGroupEnabled: those reads mean this field.
     */
    public boolean accountEnabled = true;

    /** True once the user accepted the terms in this run; other screens send the user back until then. */
    public boolean privacyAccepted = false;

    /** Plugin database (plg_db) holding t_message. */
    public SQLiteDatabase plgDatabase = null;
    /** Message store over plgDatabase. */
    public DbStore messageStore = null;
    /** Number of unread messages, refreshed by notifyMessagesChanged. */
    public int unreadCount = 0;
    /** Root of the app's cache folders. */
    public File cacheRootDir = null;

    // Values from the online config (set by the config request).
    public boolean configLoaded = false;
    public boolean logEnabled = false;
    public boolean menuSupport = false;
    public boolean adApkDownloadConfirm = false;
    /** True when this version is below the minimum version; read by the version-safe runners. */
    public boolean forceUpdate = false;
    /** Download address of the current version. */
    public String apkUrl = null;
    public String vipPrivilegesUrl = null;
    public String feedbackUrl = null;
    public String shareContent = null;
    public String tutorialUrl = null;
    public String shareWxMiniOriginId = null;
    public String shareQqMiniAppId = null;
    public boolean canShareMiniVideo = true;
    public JSONObject customData = null;
    public String imageShareTextBrand = null;
    public String imageShareImageBrand = null;
    public String imageShareAudioBrand = null;
    public String imageShareVideoBrand = null;
    public List recommendApps = null;

    @Override
    public void onCreate() {
        instance = this;
        cacheRootDir = getCacheDir();
        super.onCreate();
    }

    /**
     * True while nobody is signed in. isNotLoggedIn, needsLogin, isLoginRequired, isLoggedOut,
     * notLogin and isGuest ask the same. There is no isLoggedIn: the first commit's calls of it all
     * meant "needs login" and call needLogin.
     */
    public boolean needLogin() {
        return userInfo == null;
    }

    public boolean isNotLoggedIn() {
        return needLogin();
    }

    public boolean needsLogin() {
        return needLogin();
    }

    public boolean isLoginRequired() {
        return needLogin();
    }

    public boolean isLoggedOut() {
        return needLogin();
    }

    public boolean notLogin() {
        return needLogin();
    }

    public boolean isGuest() {
        return needLogin();
    }

    /**
     * VIP accounts see no ads.
     */
    public boolean isAdFree() {
        return userInfo != null && userInfo.vip;
    }

    public String getApiBase() {
        return apiUrl;
    }

    public String getServerUrl() {
        return apiUrl;
    }

    public String getPrivacyUrl() {
        return apiUrl + "/privacy.html";
    }

    public String getTermsUrl() {
        return apiUrl + "/terms.html";
    }

    /**
     * Recounts the unread messages in the background (TaskRunnable case 5).
     */
    public void notifyMessagesChanged() {
        TaskExecutor.execute(new TaskRunnable(5, this));
    }
}
