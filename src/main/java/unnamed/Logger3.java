/*
 * Adapts the imported ad SDK to the AdPlugin interface. init keeps the application context and the
 * "appid" and "placeid" entries of its config map, and starts the SDK once per process. The load
 * methods build an SDK ad object for placementId, mostly attach a DownloadConfirmListener, start
 * loading and report a loading tag through reportLoading. Banner and native ads are kept in fields
 * so later calls can destroy or reuse them. init must run before any load method, since every one
 * reads placementId.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ViewGroup;

import com.fuyou.aextrator.R;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.status.SDKStatus;

import java.util.List;
import java.util.Map;

public final class Logger3 implements AdPlugin {
    /**
     * Set by init from the map's "appid" entry and passed to the one-time SDK init.
     */
    public String appId;
    /**
     * Set by init from the "placeid" entry; every ad object this plugin creates uses this one
     * placement.
     */
    public String placementId;
    /**
     * Activity the current native ads were loaded for; loadNativeAdInto reuses them only when
     * called again with this same activity.
     */
    public Activity activity;
    /**
     * Index into adCollection.loadedAds of the native view shown last, advanced modulo the list
     * size on each reuse.
     */
    public int nativeAdIndex;
    /**
     * Only one banner is kept; loadBanner destroys it before making a new one.
     */
    public UnifiedBannerView bannerView;
    public RewardVideoAD rewardVideoAd;
    /**
     * Replaced together with adCollection on each fresh native load.
     */
    public NativeExpressAD nativeExpressAd;
    /**
     * Listener of the current native load; its loadedAds list holds the views that later calls
     * rotate through.
     */
    public NativeAdListener adCollection;
    /**
     * Application context stored by init, not the context passed to it; handed to each
     * DownloadConfirmListener.
     */
    public Context context;

    public static final ExceptionHandlerHolder reporter = new ExceptionHandlerHolder();

    /**
     * Sends the loading tag as a click event through AnalyticsTracker with the given context.
     */
    public static void reportLoading(Context context, String str) {
        AnalyticsTracker.getInstance().trackClick(context, "".concat(str));
    }

    @Override
    public final void onPause(BaseActivity baseActivity) {
        // Pausing runs the same code as onDestroy.
        onDestroy(baseActivity);
    }

    @Override
    public final void loadArea(ViewGroup viewGroup, Activity activity) {
        // Area, flow and carousel slots all go through loadNativeAdInto, differing in the
        // NativeAdCallback argument and the flag, which only this caller sets to true.
        loadNativeAdInto(activity, viewGroup, new NativeAdCallback(2), true);
    }

    @Override
    public final void reset(BaseActivity baseActivity) {
    }

    @Override
    public final void loadInterstitial(Activity activity) {
        // The listener is created first because the ad's constructor takes it; the ad is then
        // stored back on the listener.
        InterstitialAdListener listener = new InterstitialAdListener();
        listener.activity = activity;
        UnifiedInterstitialAD interstitialAD = new UnifiedInterstitialAD(activity, this.placementId, listener);
        listener.interstitialAd = interstitialAD;

        VideoOption.Builder builder = new VideoOption.Builder();
        builder.setAutoPlayPolicy(1);
        builder.setAutoPlayMuted(true);
        interstitialAD.setVideoOption(builder.build());

        interstitialAD.setDownloadConfirmListener(new DownloadConfirmListener(this.context));
        interstitialAD.loadAD();

        reportLoading(activity, "iti-loading");
    }

    @Override
    public final void loadBanner(ViewGroup bannerContainer, Activity activity) {
        bannerContainer.removeAllViews();
        // On tablets the container width is forced to the tablet banner height dimension times
        // 6.4, rounded up: a 100 px dimension gives 640 px. If the current width differs, a layout
        // listener is added and this call returns without creating a banner.
        if (DeviceUtils.isTablet(activity)) {
            AdManager.getInstance();
            int width = (int) Math.ceil(activity.getResources().getDimensionPixelSize(R.dimen.lib_plugins_tablet_banner_height) * 6.4f);
            if (width != bannerContainer.getWidth()) {
                bannerContainer.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(this, bannerContainer, activity, 1));
                ViewGroup.LayoutParams layoutParams = bannerContainer.getLayoutParams();
                layoutParams.width = width;
                bannerContainer.setLayoutParams(layoutParams);
                bannerContainer.requestLayout();
                return;
            }
        }
        // Destroy any earlier banner so at most one is alive in this plugin.
        UnifiedBannerView bannerView = this.bannerView;
        if (bannerView != null) {
            bannerView.destroy();
            this.bannerView = null;
        }
        UnifiedBannerView bannerView2 = new UnifiedBannerView(activity, this.placementId, new OpenSdkSession(6, this, activity));
        this.bannerView = bannerView2;
        bannerView2.setRefresh(30);
        this.bannerView.setDownloadConfirmListener(new DownloadConfirmListener(this.context));

        // Before the first layout getWidth() is 0, so the display width is used instead.
        int width2 = bannerContainer.getWidth();
        if (width2 <= 0) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            width2 = displayMetrics.widthPixels;
        }

        // Height keeps a 6.4 to 1 width-to-height ratio: a 1080 px width gives round(168.75) = 169
        // px.
        int round = Math.round(width2 / 6.4f);
        ViewGroup.LayoutParams layoutParams2 = new ViewGroup.LayoutParams(width2, round);
        bannerContainer.addView(this.bannerView, layoutParams2);
        this.bannerView.loadAD();

        reportLoading(activity, "bnr-loading");
    }

    @Override
    public final void loadRewardVideo(Activity activity, ProgressDialogHelper progressDialogHelper) {
        // The progress dialog helper goes to the TaggedHolder passed as the ad's listener.
        this.rewardVideoAd = new RewardVideoAD(activity, this.placementId, new TaggedHolder(7, this, progressDialogHelper));
        // User id for server-side reward verification: the id of AppContext's userInfo, left empty
        // when the application is not an AppContext or has no user.
        String str = "";
        if (activity.getApplication() != null && activity.getApplication() instanceof AppContext) {
            AppContext appContext = (AppContext) activity.getApplication();
            UserInfo userInfo = appContext.userInfo;
            if (userInfo != null) {
                str = userInfo.id.toString();
            }
        }
        reporter.getClass();
        ServerSideVerificationOptions.Builder builder = new ServerSideVerificationOptions.Builder();
        builder.setUserId(str);
        builder.setCustomData("reward ad");
        ServerSideVerificationOptions build = builder.build();
        this.rewardVideoAd.setServerSideVerificationOptions(build);
        this.rewardVideoAd.setDownloadConfirmListener(new DownloadConfirmListener(this.context));
        // Unlike the other load methods, no loading tag is reported for reward video.
        this.rewardVideoAd.loadAD();
    }

    @Override
    public final void loadFlow(ViewGroup viewGroup, Activity activity) {
        loadNativeAdInto(activity, viewGroup, new NativeAdCallback(0), false);
    }

    @Override
    public final void onDestroy(Activity activity) {
        reporter.getClass();
    }

    @Override
    public final void onResume(BaseActivity baseActivity) {
    }

    @Override
    public final boolean isLoaded(BaseActivity baseActivity) {
        return false;
    }

    @Override
    public final void onStop(BaseActivity baseActivity) {
    }

    @Override
    public final void loadSplash(Activity activity, ViewGroup container, AdCallback callback) {
        // params is passed to the SplashAD constructor, so it is built first and gets the ad and
        // the container once the ad exists.
        SplashParams params = new SplashParams();
        Context context = this.context;

        params.splashAd = null;
        params.container = null;
        params.context = context;
        params.callback = callback;

        SplashAD splashAD = new SplashAD(activity, this.placementId, params, 0);
        params.splashAd = splashAD;
        params.container = container;
        splashAD.setDownloadConfirmListener(new DownloadConfirmListener(this.context));
        // The ad is only fetched here; nothing in this method adds it to container.
        splashAD.fetchAdOnly();

        reportLoading(activity, "spl-loading");
    }

    @Override
    public final void loadCarousel(ViewGroup viewGroup, Activity activity) {
        loadNativeAdInto(activity, viewGroup, new NativeAdCallback(1), false);
    }

    @Override
    public final void onStart(BaseActivity baseActivity) {
    }

    @Override
    public final void init(Context context, Map map) {
        this.context = context.getApplicationContext();
        Log.e("plugins", "ylh version " + SDKStatus.getSDKVersion());
        reporter.getClass();
        System.out.getClass();

        // A missing key leaves the id null; nothing here checks for that.
        this.appId = (String) map.get("appid");
        this.placementId = (String) map.get("placeid");

        // sdkInitialized is static, so the SDK init and the ExitAction posted on
        // MainHandlerHolder.handler 60,000 ms later happen once per process, even if several
        // plugin instances call init.
        if (!sdkInitialized) {
            GDTAdSdk.init(context, this.appId);
            ExitAction rf = new ExitAction(6, this);
            MainHandlerHolder.handler.postDelayed(rf, 60000L);
            sdkInitialized = true;
        }
    }

    /**
     * Process-wide guard for the one-time SDK init in init.
     */
    public static boolean sdkInitialized = false;

    @Override
    public final void onRelease(BaseActivity baseActivity) {
    }

    /**
     * Shows a native express ad in viewGroup: reuses the cached views when possible, otherwise
     * destroys them and starts a new load whose listener gets the container, callback and flag z.
     */
    public final void loadNativeAdInto(Activity activity, ViewGroup viewGroup, ExpressAdCallback expressAdCallback, boolean z) {
        NativeExpressADView nativeExpressADView;
        // Reuse already loaded ads for the same activity, rotating through them.
        if (this.activity == activity && this.nativeExpressAd != null && this.adCollection != null && this.adCollection.loadedAds.size() > 0) {
            // With no container the callback gets onRenderFail(null) and the index is left
            // unchanged.
            if (viewGroup == null) {
                expressAdCallback.onRenderFail(null);
                return;
            }
            // The index moves before use and wraps by list size: with 3 loaded views, 0 becomes 1
            // and 2 becomes 0.
            int size = this.nativeAdIndex + 1;
            this.nativeAdIndex = size;
            int size2 = size % this.adCollection.loadedAds.size();
            this.nativeAdIndex = size2;
            viewGroup.removeAllViews();
            // 0 is View.VISIBLE; a hidden or gone container is emptied and the index still
            // advances, but no ad is shown.
            if (viewGroup.getVisibility() != 0) {
                return;
            }
            nativeExpressADView = (NativeExpressADView) this.adCollection.loadedAds.get(size2);
            // Records the current callback for this view in listenerMap, replacing the one from an
            // earlier placement.
            this.adCollection.listenerMap.put(nativeExpressADView, expressAdCallback);
            // A View can have only one parent, so it is detached from its old container first;
            // addView would otherwise throw IllegalStateException.
            if (nativeExpressADView.getParent() != null) {
                ((ViewGroup) nativeExpressADView.getParent()).removeView(nativeExpressADView);
            }
            nativeExpressADView.setDownloadConfirmListener(new DownloadConfirmListener(this.context));
            viewGroup.addView(nativeExpressADView);
            nativeExpressADView.render();
            return;
        }
        // Fresh load: remember the activity, then detach and destroy every cached view so none
        // stays in an old container.
        this.activity = activity;
        NativeAdListener nativeAdListener = this.adCollection;
        if (nativeAdListener != null && nativeAdListener.loadedAds.size() > 0) {
            List list = nativeAdListener.loadedAds;
            if (list != null && list.size() > 0) {
                List<NativeExpressADView> list2 = nativeAdListener.loadedAds;
                for (NativeExpressADView nativeExpressADView2 : list2) {
                    if (nativeExpressADView2.getParent() != null) {
                        ((ViewGroup) nativeExpressADView2.getParent()).removeView(nativeExpressADView2);
                    }
                    nativeExpressADView2.destroy();
                }
                list2.clear();
            }
        }
        // The new listener gets the application context plus this call's activity, container,
        // callback and flag.
        NativeAdListener nativeAdListener2 = new NativeAdListener(this, activity.getApplicationContext(), z, activity, viewGroup, expressAdCallback);
        this.adCollection = nativeAdListener2;
        ADSize aDSize = new ADSize(-1, -2);
        NativeExpressAD nativeExpressAD = new NativeExpressAD(activity, aDSize, this.placementId, nativeAdListener2);
        this.nativeExpressAd = nativeExpressAD;

        VideoOption.Builder builder = new VideoOption.Builder();
        builder.setAutoPlayPolicy(1);
        builder.setAutoPlayMuted(true);
        nativeExpressAD.setVideoOption(builder.build());

        nativeExpressAD.loadAD(3);
        // The tag is reported when the request starts, not when ads arrive.
        reportLoading(activity, "nea-loading");
    }
}
