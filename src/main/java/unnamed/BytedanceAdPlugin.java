/*
 * Implements AdPlugin on the TTAdSdk ad library. init stores the app and placement ids from the
 * configuration map and configures and starts the SDK only while the static initialized flag is
 * false. Each loader sizes an AdSlot from its container or the screen and hands it to an SDK
 * ad-native object, together with a listener class for the result. Area, carousel and flow
 * requests share loadNativeExpress and its state: the cachedViews list, showIndex and the loading
 * flag. Every loader except reward video records an analytics event through trackEvent. The
 * lifecycle hooks do nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.alibaba.fastjson.JSONObject;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.fuyou.aextrator.R;

import java.util.ArrayList;
import java.util.Map;

public final class BytedanceAdPlugin implements AdPlugin {
    public static final ExceptionHandlerHolder handlerHolder = new ExceptionHandlerHolder();
    /**
     * Static, so the SDK is configured and started only by the first successful init on any
     * instance; later calls only refresh appId and placeId and log them.
     */
    public static boolean initialized = false;
    public String appId;
    public String placeId;
    /**
     * Views that loadNativeExpress shows in turn, instead of requesting new ads, while the list is
     * non-empty; reset empties it.
     */
    public ArrayList cachedViews = new ArrayList();
    /**
     * Count of cached views shown so far, taken modulo the cache size to pick the next one: with
     * three cached views, successive calls show entries 0, 1, 2, 0.
     */
    public int showIndex;
    /**
     * Set when loadNativeExpress starts a request; while it is true, every new native-express
     * request fails at once through onRenderFail.
     */
    public boolean loading;

    /**
     * Prefixes each event name with a fixed plugin tag before it is recorded as a click, so events
     * from this plugin group together.
     */
    public static void trackEvent(Context context, String event) {
        AnalyticsTracker.getInstance().trackClick(context, "bytedance-ad-".concat(event));
    }

    @Override
    public final void onPause(BaseActivity activity) {
    }

    /**
     * The width comes from the container's laid-out size, then its measured size, then the screen
     * width. With no usable height, the height is width / 1.2: a 1080 px width gives 900 px. A
     * null container returns without any callback.
     */
    @Override
    public final void loadArea(ViewGroup group, Activity activity) {
        if (group == null) {
            return;
        }
        int width = group.getWidth();
        int height = group.getHeight();
        if (width <= 0) {
            width = group.getMeasuredWidth();
        }
        if (height <= 0) {
            height = group.getMeasuredHeight();
        }
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        if (width <= 0) {
            width = metrics.widthPixels;
        }
        int adHeight = height <= 0 ? (int) (width / 1.2) : height;
        loadNativeExpress(activity, group, new ImageOptions(width, adHeight), new AreaAdListener(this, activity), true);
        trackEvent(activity, "area-loading");
    }

    /**
     * With the cache and index cleared, the next area, carousel or flow call starts a fresh
     * request instead of reusing views.
     */
    @Override
    public final void reset(BaseActivity activity) {
        this.cachedViews.clear();
        this.showIndex = 0;
    }

    /**
     * The accepted size in dp is two thirds of the screen width. The height is 2:3 of that width
     * in landscape (orientation 2) and 3:2 otherwise. A 360 dp portrait screen gives 240 by 360,
     * using integer division for the width.
     */
    @Override
    public final void loadInterstitial(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = DensityUtils.pxToDp(activity, metrics.widthPixels) * 2 / 3;
        double widthValue = width;
        int height;
        if (activity.getResources().getConfiguration().orientation == 2) {
            height = (int) (widthValue * 2.0 / 3.0);
        } else {
            height = (int) (widthValue * 3.0 / 2.0);
        }
        int orientation = activity.getResources().getConfiguration().orientation;
        AdSlot slot = new AdSlot.Builder().setCodeId(this.placeId).setSupportDeepLink(true).setAdCount(1)
                .setExpressViewAcceptedSize(width, height).setAdLoadType(TTAdLoadType.LOAD).setOrientation(orientation).build();
        TTAdSdk.getAdManager().createAdNative(activity).loadFullScreenVideoAd(slot, new InterstitialLoadListener(this, activity));
        trackEvent(activity, "iti-loading");
    }

    /**
     * Clears the container, then requests a banner with a 6.4:1 width-to-height ratio in dp.
     */
    @Override
    public final void loadBanner(ViewGroup group, Activity activity) {
        group.removeAllViews();
        int width = group.getWidth();
        // On tablets the container must be exactly 6.4 times the tablet banner height dimension,
        // rounded up (a 100 px height needs 640 px). Otherwise the width is changed and the load
        // is handed to BannerLayoutListener.
        if (DeviceUtils.isTablet(activity)) {
            AdManager.getInstance();
            int tabletWidth = (int) Math.ceil(activity.getResources()
                    .getDimensionPixelSize(R.dimen.lib_plugins_tablet_banner_height) * 6.4F);
            if (tabletWidth != width) {
                // Resize the container first and load once the new layout has been applied
                group.getViewTreeObserver().addOnGlobalLayoutListener(new BannerLayoutListener(this, group, activity, 0));
                ViewGroup.LayoutParams layoutParams = group.getLayoutParams();
                layoutParams.width = tabletWidth;
                group.setLayoutParams(layoutParams);
                group.requestLayout();
                return;
            }
        }
        // Without a laid-out width, the screen width is used. If pxToDp turns it into 360 dp, the
        // slot is 360 by 56.25 dp.
        if (width <= 0) {
            DisplayMetrics metrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            width = metrics.widthPixels;
        }
        float widthDp = DensityUtils.pxToDp(activity, width);
        AdSlot slot = new AdSlot.Builder().setCodeId(this.placeId).setSupportDeepLink(true).setAdCount(1)
                .setExpressViewAcceptedSize(widthDp, widthDp / 6.4F).setNativeAdType(1).setAdLoadType(TTAdLoadType.LOAD).build();
        TTAdSdk.getAdManager().createAdNative(activity).loadBannerExpressAd(slot, new BannerLoadListener(this, activity, group));
        trackEvent(activity, "bnr-loading");
    }

    /**
     * Requests a reward video with a fixed 500 by 500 accepted size. It passes the user id from
     * AppContext.userInfo, which is empty when the application is not an AppContext or has no
     * userInfo. The media extra is JSON holding appid and placeid. The dialog helper goes to
     * RewardVideoLoadListener, and no analytics event is recorded.
     */
    @Override
    public final void loadRewardVideo(Activity activity, ProgressDialogHelper dialogHelper) {
        UserInfo userInfo;
        String userId;
        if (activity.getApplication() != null && activity.getApplication() instanceof AppContext
                && (userInfo = ((AppContext) activity.getApplication()).userInfo) != null) {
            userId = userInfo.id.toString();
        } else {
            userId = "";
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("appid", this.appId);
        jsonObject.put("placeid", this.placeId);
        int orientation = activity.getResources().getConfiguration().orientation;
        TTAdSdk.getAdManager().createAdNative(activity)
                .loadRewardVideoAd(new AdSlot.Builder().setCodeId(this.placeId).setExpressViewAcceptedSize(500.0F, 500.0F)
                .setUserID(userId).setOrientation(orientation).setMediaExtra(jsonObject.toJSONString())
                .setAdLoadType(TTAdLoadType.LOAD).build(), new RewardVideoLoadListener(this, dialogHelper, activity));
    }

    /**
     * With no size options, loadNativeExpress falls back to the container's own laid-out or
     * measured size.
     */
    @Override
    public final void loadFlow(ViewGroup group, Activity activity) {
        loadNativeExpress(activity, group, null, new FlowAdListener(this, activity), true);
        trackEvent(activity, "flw-loading");
    }

    @Override
    public final void onDestroy(Activity activity) {
    }

    @Override
    public final void onResume(BaseActivity activity) {
    }

    /**
     * Reports false no matter what has been loaded or cached.
     */
    @Override
    public final boolean isLoaded(BaseActivity activity) {
        return false;
    }

    @Override
    public final void onStop(BaseActivity activity) {
    }

    /**
     * A missing container is reported through callback.onFailed(15) and no request is made.
     * Otherwise zero sizes are filled from the screen, the pixel size is used as the image size
     * and the dp size as the express size.
     */
    @Override
    public final void loadSplash(Activity activity, ViewGroup group, AdCallback callback) {
        if (group == null) {
            callback.onFailed(15);
            return;
        }
        int width = group.getWidth();
        int height = group.getHeight();
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        if (width <= 0) {
            width = metrics.widthPixels;
        }
        if (height <= 0) {
            height = metrics.heightPixels;
        }
        AdSlot slot = new AdSlot.Builder().setCodeId(this.placeId).setSupportDeepLink(true).setImageAcceptedSize(width, height)
                .setExpressViewAcceptedSize(DensityUtils.pxToDp(activity, width), DensityUtils.pxToDp(activity, height))
                .setAdLoadType(TTAdLoadType.LOAD).build();
        TTAdSdk.getAdManager().createAdNative(activity).loadSplashAd(slot, new SplashLoadListener(this, callback, activity, group), 5000);
        trackEvent(activity, "spl-loading");
    }

    /**
     * Unlike loadArea, a missing height stays 0 rather than being derived from the width, so
     * loadNativeExpress tries the container's height again before converting to dp.
     */
    @Override
    public final void loadCarousel(ViewGroup group, Activity activity) {
        if (group == null) {
            return;
        }
        int width = group.getWidth();
        int height = group.getHeight();
        if (width <= 0) {
            width = group.getMeasuredWidth();
        }
        if (height <= 0) {
            height = group.getMeasuredHeight();
        }
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int adWidth = width <= 0 ? metrics.widthPixels : width;
        int adHeight = height <= 0 ? 0 : height;
        loadNativeExpress(activity, group, new ImageOptions(adWidth, adHeight), new CarouselAdListener(this, activity), true);
        trackEvent(activity, "crsl-loading");
    }

    @Override
    public final void onStart(BaseActivity activity) {
    }

    /**
     * Reads appid and placeid on every call (a missing key leaves the field null) and logs them
     * with the SDK version. The builder's download-confirmation choice comes from
     * AppContext.adApkDownloadConfirm and is false for any other application context.
     */
    @Override
    public final void init(Context context, Map map) {
        this.appId = (String) map.get("appid");
        this.placeId = (String) map.get("placeid");
        String message = this.appId + " ttad version " + TTAdSdk.getAdManager().getSDKVersion();
        Log.e("plugins", message);
        if (initialized) {
            return;
        }
        TTAdConfig.Builder builder = new TTAdConfig.Builder().appId(this.appId).useMediation(false)
                .appName(context.getString(R.string.app_name)).allowShowNotify(false).debug(false);
        Context applicationContext = context.getApplicationContext();
        boolean downloadConfirm = false;
        if (applicationContext instanceof AppContext) {
            downloadConfirm = ((AppContext) applicationContext).adApkDownloadConfirm;
        }
        // With confirmation on, no network downloads directly; otherwise Wi-Fi (4) and 4G (5) do.
        if (downloadConfirm) {
            builder.directDownloadNetworkType();
        } else {
            builder.directDownloadNetworkType(4, 5);
        }
        // initialized is set only after init and start both return, so an exception from either
        // leaves it false and the next init tries again.
        TTAdSdk.init(context, builder.supportMultiProcess(false).customController(new AdCustomController()).build());
        TTAdSdk.start(new SdkStartCallback());
        initialized = true;
    }

    @Override
    public final void onRelease(BaseActivity activity) {
    }

    /**
     * Shared path for area, carousel and flow ads. A null container, or a request already in
     * flight, fails through onRenderFail with a null view and -1. With cached views, it shows the
     * next one and reports onAdShow; otherwise it works out a size and requests three ads, passing
     * the listener, cacheViews, container and options to NativeExpressLoadListener.
     */
    public final void loadNativeExpress(Activity activity, ViewGroup group, ImageOptions options,
            TTNativeExpressAd.ExpressAdInteractionListener listener, boolean cacheViews) {
        ArrayList views = this.cachedViews;
        if (group == null) {
            listener.onRenderFail(null, "container is null", -1);
            return;
        }
        if (this.loading) {
            listener.onRenderFail(null, "native ad is loading", -1);
            return;
        }
        if (views.size() > 0) {
            // Show an already loaded view, cycling through the cached ones
            View view = (View) views.get(this.showIndex % views.size());
            this.showIndex++;
            ViewParent parent = view.getParent();
            // A view can have only one parent, so it is detached before addView; this also removes
            // the old parent's other children.
            if (parent != null) {
                ((ViewGroup) parent).removeAllViews();
            }
            group.removeAllViews();
            group.addView(view);
            view.getMeasuredWidth();
            view.getMeasuredHeight();
            listener.onAdShow(view, -1);
            return;
        }
        // Sizes are tried in this order: options, the laid-out size, then the measured size. A
        // flow call on a container laid out at 1080 by 0 px, with a measured height of 600 px,
        // converts 1080 by 600 px to dp.
        int width;
        int height;
        if (options != null) {
            width = options.width;
            height = options.height;
        } else {
            width = 0;
            height = 0;
        }
        if (width <= 0) {
            width = group.getWidth();
        }
        if (width <= 0) {
            width = group.getMeasuredWidth();
        }
        if (height <= 0) {
            height = group.getHeight();
        }
        int adHeight = height <= 0 ? group.getMeasuredHeight() : height;
        int widthDp = DensityUtils.pxToDp(activity, width);
        int heightDp = DensityUtils.pxToDp(activity, adHeight);
        // Set before the request, so overlapping calls are turned away by the loading check above.
        this.loading = true;
        AdSlot slot = new AdSlot.Builder().setCodeId(this.placeId).setSupportDeepLink(true).setAdCount(3)
                .setExpressViewAcceptedSize(widthDp, heightDp).setAdLoadType(TTAdLoadType.LOAD).build();
        TTAdSdk.getAdManager().createAdNative(activity)
                .loadNativeExpressAd(slot, new NativeExpressLoadListener(this, activity, listener, cacheViews, group, options));
        trackEvent(activity, "nea-loading");
    }
}
