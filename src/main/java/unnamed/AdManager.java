package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.garrolix.libs.android.plugins.ad.AdmobAd;
import com.garrolix.libs.android.plugins.ad.PluginAdProvider;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Places the app's ads through the ad plugins named in the online config's "ads" list: each
 * entry names its network ("platform": admob, bytedance or gdt) and its slot ("type", one of the
 * kinds below) and is handed to the plugin's init with the kind under "LPAKAK". A slot with no
 * plugin shows nothing: its container is hidden, the splash and reward requests report at once
 * that no ad was shown, and interstitials are skipped. A plugin that finds no fill leaves its ad
 * view empty and reports the same to the splash and reward callers.
 */
public final class AdManager {

    private static AdManager instance;

    /** Slot kinds of the config's "type". */
    public static final int BANNER = 0, SPLASH = 1, INTERSTITIAL = 2, REWARD = 3, AREA = 4, FLOW = 5, CAROUSEL = 6;
    /** The plugin of each slot kind. */
    public final HashMap<Integer, AdPlugin> plugins = new HashMap<>();

    /** Time of the last interstitial in ms; the interval check reads it. */
    public long lastShowTime = 0L;
    /** Reward ads that can be offered: the reward plugins. */
    public final ArrayList rewardAds = new ArrayList();
    public final ArrayList rewardAdList = rewardAds;
    /** Ad settings from the online config. */
    public JSONObject config = null;

    private WeakReference<Activity> currentActivity = new WeakReference<>(null);

    public static synchronized AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    /** Keeps the ad settings of the online config and creates the plugin of each slot. */
    public void applyConfig(Context context, JSONObject data) {
        this.config = data;
        JSONArray ads = data == null ? null : data.getJSONArray("ads");
        for (int i = 0; ads != null && i < ads.size(); i++) {
            JSONObject ad = ads.getJSONObject(i);
            int kind = ad.getIntValue("type");
            AdPlugin plugin = plugins.containsKey(kind) ? null : createPlugin(ad.getString("platform"));
            if (plugin != null) {
                ad.put("LPAKAK", kind);
                plugin.init(context, ad);
                plugins.put(kind, plugin);
                if (kind == REWARD) rewardAds.add(plugin);
            }
        }
    }

    /** The plugin class of an ad network, or null for an unknown one. */
    public static AdPlugin createPlugin(String platform) {
        switch (String.valueOf(platform)) {
            case "admob":
                return new AdmobAd();
            case "bytedance":
                return new BytedanceAdPlugin();
            case "gdt":
                return new Logger3();
            default:
                return null;
        }
    }

    /** The provider of a slot kind that has a plugin (its consent is asked at the terms dialog). */
    public AdProvider findProvider(int id) {
        return plugins.containsKey(id) ? new PluginAdProvider(id) : null;
    }

    public void setActivity(Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }

    public void onCreate(Activity activity) {
        setActivity(activity);
    }

    public void onStart(Activity activity) {
        if (activity instanceof BaseActivity) each(p -> p.onStart((BaseActivity) activity));
    }

    public void onResume(Activity activity) {
        setActivity(activity);
        if (activity instanceof BaseActivity) each(p -> p.onResume((BaseActivity) activity));
    }

    public void onPause(Activity activity) {
        if (activity instanceof BaseActivity) each(p -> p.onPause((BaseActivity) activity));
    }

    public void onStop(Activity activity) {
        if (activity instanceof BaseActivity) each(p -> p.onStop((BaseActivity) activity));
    }

    public void onDestroy(Activity activity) {
        if (currentActivity.get() == activity) {
            currentActivity = new WeakReference<>(null);
        }
        each(p -> p.onDestroy(activity));
        if (activity instanceof BaseActivity) each(p -> p.onRelease((BaseActivity) activity));
    }

    public void start(Activity activity) {
        onStart(activity);
    }

    public void stop(Activity activity) {
        onStop(activity);
    }

    public void register(Activity activity) {
        onCreate(activity);
    }

    public void unregister(Activity activity) {
        onDestroy(activity);
    }

    public void pause(Activity activity) {
        onPause(activity);
    }

    public void resume(Activity activity) {
        onResume(activity);
    }

    /** Refreshes the screen's ads: the plugins drop what they cached. */
    public void refresh(Activity activity) {
        if (activity instanceof BaseActivity) each(p -> p.reset((BaseActivity) activity));
    }

    public void notifyActivity(Activity activity, boolean flag) {
    }

    /** True when an ad consumed the back press; no ad is ever on screen. */
    public boolean onBackPressed(Activity activity) {
        return false;
    }

    public boolean handleBackPress(Activity activity) {
        return onBackPressed(activity);
    }

    /** The slot's plugin fills the container; without one the container stays hidden. */
    public void showBanner(Activity activity, ViewGroup container) {
        AdPlugin p = plugins.get(BANNER);
        if (p == null || container == null) hide(container); else p.loadBanner(container, activity);
    }

    public void showBanner(ViewGroup container, Activity activity) {
        showBanner(activity, container);
    }

    public void showBanner(Activity activity, ViewGroup container, Object listener) {
        showBanner(activity, container);
    }

    public void loadBannerAd(ViewGroup container, Activity activity) {
        showBanner(activity, container);
    }

    public void loadAreaAd(ViewGroup container, Activity activity) {
        showAreaAd(activity, container);
    }

    public void showAreaAd(Activity activity, ViewGroup container) {
        AdPlugin p = plugins.get(AREA);
        if (p == null || container == null) hide(container); else p.loadArea(container, activity);
    }

    public void showCarouselAd(Activity activity, ViewGroup container) {
        AdPlugin p = plugins.get(CAROUSEL);
        if (p == null || container == null) hide(container); else p.loadCarousel(container, activity);
    }

    public void showFlowAd(Activity activity, ViewGroup container) {
        AdPlugin p = plugins.get(FLOW);
        if (p == null || container == null) hide(container); else p.loadFlow(container, activity);
    }

    /** Hands the interstitial to its plugin; without one nothing is shown. */
    public void showInterstitial(Activity activity, boolean immediately) {
        AdPlugin p = plugins.get(INTERSTITIAL);
        if (p != null) p.loadInterstitial(activity);
    }

    public void showInterstitialAd(Activity activity, boolean immediately) {
        showInterstitial(activity, immediately);
    }

    /** The splash plugin calls back when its ad ends; without one the screen goes on at once. */
    public void showSplashAd(Activity activity, ViewGroup container, AdCallback callback) {
        AdPlugin p = plugins.get(SPLASH);
        if (p != null && callback != null) {
            p.loadSplash(activity, container, callback);
            return;
        }
        hide(container);
        if (callback != null) {
            callback.onResult(AdCallback.NO_AD);
        }
    }

    /** The reward plugin reports the outcome; without one the request fails with the "ad failed to load" message. */
    public void showRewardAd(Activity activity, ProgressDialogHelper callback) {
        AdPlugin p = plugins.get(REWARD);
        if (p != null && callback != null) {
            p.loadRewardVideo(activity, callback);
        } else if (callback != null) {
            callback.showError();
        }
    }

    /** No ad network needs the user's consent, so the screen goes straight on. */
    public void showUserAgreement(Activity activity, Runnable next) {
        if (next != null) {
            activity.runOnUiThread(next);
        }
    }

    private void each(java.util.function.Consumer<AdPlugin> call) {
        for (AdPlugin p : new ArrayList<>(plugins.values())) call.accept(p);
    }

    private static void hide(ViewGroup container) {
        if (container != null) {
            container.removeAllViews();
            container.setVisibility(View.GONE);
        }
    }
}
