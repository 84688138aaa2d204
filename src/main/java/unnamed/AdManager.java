package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Places the app's ads. No ad network is linked into this build, so every request ends as "no
 * fill": ad containers are hidden, interstitials are skipped, splash and reward requests report
 * that no ad was shown, and there are no reward ads to offer.
 */
public final class AdManager {

    private static AdManager instance;

    /** Time of the last interstitial in ms; the interval check reads it. */
    public long lastShowTime = 0L;
    /** Reward ads that can be offered: none. */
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

    /** Keeps the ad settings of the online config. */
    public void applyConfig(Context context, JSONObject data) {
        this.config = data;
    }

    /** No ad provider is linked. */
    public AdProvider findProvider(int id) {
        return null;
    }

    public void setActivity(Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }

    public void onCreate(Activity activity) {
        setActivity(activity);
    }

    public void onStart(Activity activity) {
    }

    public void onResume(Activity activity) {
        setActivity(activity);
    }

    public void onPause(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onDestroy(Activity activity) {
        if (currentActivity.get() == activity) {
            currentActivity = new WeakReference<>(null);
        }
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

    /** Refreshes the screen's ads: there are none to refresh. */
    public void refresh(Activity activity) {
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

    /** No fill: the container stays hidden. */
    public void showBanner(Activity activity, ViewGroup container) {
        hide(container);
    }

    public void showBanner(ViewGroup container, Activity activity) {
        hide(container);
    }

    public void showBanner(Activity activity, ViewGroup container, Object listener) {
        hide(container);
    }

    public void loadBannerAd(ViewGroup container, Activity activity) {
        hide(container);
    }

    public void loadAreaAd(ViewGroup container, Activity activity) {
        hide(container);
    }

    public void showAreaAd(Activity activity, ViewGroup container) {
        hide(container);
    }

    public void showCarouselAd(Activity activity, ViewGroup container) {
        hide(container);
    }

    public void showFlowAd(Activity activity, ViewGroup container) {
        hide(container);
    }

    /** No fill: nothing is shown. */
    public void showInterstitial(Activity activity, boolean immediately) {
    }

    public void showInterstitialAd(Activity activity, boolean immediately) {
        showInterstitial(activity, immediately);
    }

    /** No fill: the splash ends at once and the screen goes on. */
    public void showSplashAd(Activity activity, ViewGroup container, AdCallback callback) {
        hide(container);
        if (callback != null) {
            callback.onResult(AdCallback.NO_AD);
        }
    }

    /** No fill: the reward request fails with the "ad failed to load" message. */
    public void showRewardAd(Activity activity, ProgressDialogHelper callback) {
        if (callback != null) {
            callback.showError();
        }
    }

    /** No ad network needs the user's consent, so the screen goes straight on. */
    public void showUserAgreement(Activity activity, Runnable next) {
        if (next != null) {
            activity.runOnUiThread(next);
        }
    }

    private static void hide(ViewGroup container) {
        if (container != null) {
            container.removeAllViews();
            container.setVisibility(View.GONE);
        }
    }
}
