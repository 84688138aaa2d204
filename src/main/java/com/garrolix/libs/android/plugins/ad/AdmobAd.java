/*
 * Wires the AdMob SDK into the app's AdPlugin interface: init reads the ad unit id, the ad type
 * and an optional banner size from a config map, and starts the SDK once per process through the
 * static initialized flag. Native slots rotate through cached TemplateView lists, small in
 * nativeAds and big in templateAds; an empty list starts a load guarded by a loading flag and a 30
 * second TimeoutRunnable, and the current request fails. For ad type 2, pause and destroy preload
 * an app-open ad into appOpenAd, which loadInterstitial takes once and shows. Banners, splash and
 * rewarded ads are built per call, and each logs an "adm-" prefixed analytics event.
 */
package com.garrolix.libs.android.plugins.ad;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.fuyou.aextrator.R;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.AdCallback;
import unnamed.AdDisplayAction;
import unnamed.AdDisplayCallback;
import unnamed.AdManager;
import unnamed.AdPlugin;
import unnamed.AnalyticsTracker;
import unnamed.AppContext;
import unnamed.AppOpenLoadCallback;
import unnamed.BannerListener;
import unnamed.BaseActivity;
import unnamed.DensityUtils;
import unnamed.ExceptionHandlerHolder;
import unnamed.FullScreenCallback;
import unnamed.InitializationListener;
import unnamed.MainHandlerHolder;
import unnamed.MultiCallback;
import unnamed.NativeAdLoadFailedListener;
import unnamed.NativeAdLoadedListener;
import unnamed.ProgressDialogHelper;
import unnamed.RewardLoadCallback;
import unnamed.SplashAdCallback;
import unnamed.TimeoutRunnable;
import unnamed.UiTask;
import unnamed.UserInfo;
import unnamed.b54;
import unnamed.fo5;
import unnamed.g41;
import unnamed.h71;
import unnamed.hz3;
import unnamed.im3;
import unnamed.jp5;
import unnamed.k26;
import unnamed.m71;
import unnamed.ns4;
import unnamed.p71;
import unnamed.pz4;
import unnamed.re;
import unnamed.se;
import unnamed.tj1;
import unnamed.tz2;
import unnamed.ue;
import unnamed.vs4;
import unnamed.vy3;
import unnamed.wp4;
import unnamed.wz2;
import unnamed.yd;
import unnamed.yp3;
import unnamed.zd;
import unnamed.ze;

/**
 * Admob广告
 *
 */
public final class AdmobAd implements AdPlugin
{
    /**
     * Static, so it is shared by every instance; it turns true only after MobileAds.initialize
     * returns, so later init calls skip SDK setup.
     */
    public static boolean initialized = false;
    public static final ExceptionHandlerHolder lock = new ExceptionHandlerHolder();

    @Override
    public final void init(final Context context, final Map p) {
        try {
            // "key" must map to a String and "LPAKAK" to an Integer, or the cast throws and the
            // catch below ends init early.
            adUnitId = (String) p.get("key");
            adType = (Integer) p.get("LPAKAK");
            if (p.containsKey("testDevice")) {
                String testDevice = (String) p.get("testDevice");
            }

            // Matching ignores case; a missing or unknown value leaves adSize unchanged, so
            // loadBanner computes its own size.
            String adSize = (String) p.get("bannerSize");
            if ("BANNER".equalsIgnoreCase(adSize)) {
                this.adSize = ue.i;
            } else if ("FULL_BANNER".equalsIgnoreCase(adSize)) {
                this.adSize = ue.j;
            } else if ("LARGE_BANNER".equalsIgnoreCase(adSize)) {
                this.adSize = ue.k;
            } else if ("LEADERBOARD".equalsIgnoreCase(adSize)) {
                this.adSize = ue.l;
            } else if ("MEDIUM_RECTANGLE".equalsIgnoreCase(adSize)) {
                this.adSize = ue.m;
            } else if ("SMART_BANNER".equalsIgnoreCase(adSize)) {
                this.adSize = ue.o;
            } else if ("WIDE_SKYSCRAPER".equalsIgnoreCase(adSize)) {
                this.adSize = ue.n;
            }

            // If the manifest has no meta-data, metaData is null and the lookup throws, so
            // initialized stays false and the next init tries again.
            if (!initialized) {
                ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                appInfo.metaData.getString("com.google.android.gms.ads.APPLICATION_ID");

                MobileAds.initialize(context, new InitializationListener(this, context));
                initialized = true;
            } else if (context instanceof Activity) {
                onDestroy((Activity) context);
            }
            Log.e("plugins", "amb version" + MobileAds.getVersion());
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onStart(final BaseActivity activity) {

    }

    @Override
    public final void onResume(final BaseActivity activity) {
    }

    @Override
    public final void onStop(BaseActivity activity) {

    }

    @Override
    public final void onPause(BaseActivity activity) {
        // Pausing starts the same app-open preload as destroying, so an ad can be ready when the
        // user comes back.
        onDestroy(activity);
    }

    @Override
    public final void onDestroy(Activity activity) {
        // Only ad type 2 preloads; loadAppOpenAd returns at once if an ad is already cached or in
        // flight.
        if (null != adType && adType.equals(2)) loadAppOpenAd(activity);
    }

    @Override
    public final void onRelease(BaseActivity activity) {

    }

    public Integer adType = null;
    public String adUnitId = null;
    public ue adSize = null;
    /**
     * Fallback template background used when the host view's background is not a ColorDrawable.
     */
    public final ColorDrawable placeholderBackground = new ColorDrawable(Color.TRANSPARENT);

    /**
     * Both lists hold TemplateView objects, cast back in showAd; the load listeners get index 0
     * for this small list and 1 for templateAds.
     */
    public final ArrayList nativeAds = new ArrayList();
    public final ArrayList templateAds = new ArrayList();

    /**
     * While true, another request for the same list is not started.
     */
    public boolean nativeLoading = false;
    public boolean templateLoading = false;

    /**
     * Starting at -1 lets the pre-increment in showAd pick element 0 first; with three cached
     * views, calls pick 0, 1, 2, 0, and so on.
     */
    public int nativeIndex = -1;
    public int templateIndex = -1;
    public boolean rewardLoading = false;

    private void startLoadNativeTemplate(final Context context) {
        // Loads only when the cache is empty and nothing is in flight, so repeated showAd calls
        // make at most one request.
        if (nativeAds.size() <= 0 && !nativeLoading) {
            nativeLoading = true;

            // TimeoutRunnable gets index 0 and fires 30000 ms later, even if the request finishes
            // earlier.
            MainHandlerHolder.mainHandler.postDelayed(new TimeoutRunnable(this, 0), 30000);

            yd builder = new yd(context, adUnitId);
            builder.b(new NativeAdLoadedListener(this, context, 0));
            builder.c(new NativeAdLoadFailedListener(this ,context ,0));

            zd loader = builder.a();
            ns4 requestParams = new ns4();
            // Adds the fixed string to the d collection of the request parameters before the
            // request is built.
            requestParams.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
            vs4 requestConfiguration = new vs4(requestParams);
            try {
                loader.b.A3(wz2.e(loader.a, requestConfiguration), 5);
            } catch (RemoteException e) {
                wp4.g("Failed to load ads.", e);
            }
        }
    }
    /**
     * Same flow as startLoadNativeTemplate, but index 1 routes the results and the timeout to
     * templateAds and templateLoading.
     */
    private void startLoadNativeTemplate2(final Context context) {
        if (templateAds.size() <= 0 && !templateLoading) {
            templateLoading = true;
            MainHandlerHolder.mainHandler.postDelayed(new TimeoutRunnable(this, 1), 30000);
            final AtomicBoolean completed = new AtomicBoolean(false);
            yd builder = new yd(context, adUnitId);
            builder.b(new NativeAdLoadedListener(this, context, 1));
            builder.c(new NativeAdLoadFailedListener(this ,context ,1));
            zd loader = builder.a();
            ns4 requestParams = new ns4();
            requestParams.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
            vs4 requestConfiguration = new vs4(requestParams);
            try {
                loader.b.A3(wz2.e(loader.a, requestConfiguration), 5);
            } catch (RemoteException e) {
                wp4.g("Failed to load ads.", e);
            }
        }
    }
    public final void showAd(final Activity activity, final ViewGroup parentView, final AdDisplayCallback adDisplayCallback, boolean big) {
        // A finishing or destroyed activity, or no container, fails at once with a null argument
        // and shows nothing.
        if (activity.isFinishing() || activity.isDestroyed() || parentView == null) {
            adDisplayCallback.onFailed(null);
            return;
        }
        // A small slot goes on only if nativeAds has views; a big slot always enters and checks
        // templateAds just below. An empty small cache falls to the else branch, which starts a
        // load and fails this call.
        if (!nativeAds.isEmpty() || big) {
            if (templateAds.isEmpty() && big) {
                startLoadNativeTemplate2(activity.getApplicationContext());
                adDisplayCallback.onFailed(null);
                return;
            }
            ColorDrawable d;
            // Reusing the container's own ColorDrawable lets the template blend with the host
            // view.
            if (parentView.getBackground() instanceof ColorDrawable) {
                d = (ColorDrawable) parentView.getBackground();
            } else {
                d = placeholderBackground;
            }
            TemplateView customViewGroup;
            if (big) customViewGroup = (TemplateView) templateAds.get(++templateIndex % templateAds.size());
            else customViewGroup = (TemplateView) nativeAds.get(++nativeIndex % nativeAds.size());

            // A view can have only one parent, so a rotated view still attached elsewhere is
            // detached first; addView would throw otherwise.
            if (customViewGroup.getParent() != null) { ((ViewGroup) customViewGroup.getParent()).removeView(customViewGroup) ;}
            parentView.removeAllViews();
            tj1 styles = new tj1();
            styles.a = d;
            customViewGroup.setStyles(styles);
            parentView.addView(customViewGroup);
            adDisplayCallback.onShown();

            // When the activity is a p71, an m71 observer clears the container on h71.ON_DESTROY
            // and then unregisters itself through b.
            if (activity instanceof p71) {
                ((p71)activity).getLifecycle().a(new m71() {
                    @Override
                    public final void a(p71 source, h71 event) {
                        if (event == h71.ON_DESTROY) {
                            parentView.removeAllViews();
                            source.getLifecycle().b(this);
                        }
                    }
                });
            }

            // Logged after the view is shown, as "adm-ntv-loading".
            logEvent(activity.getApplicationContext(), "ntv-loading");
        } else {
            startLoadNativeTemplate(activity.getApplicationContext());
            adDisplayCallback.onFailed(null);
        }
    }

    @Override
    public final void loadArea(ViewGroup parentView, Activity activity) {
        // Small native slot; its callback reports ad id 2.
        showAd(activity, parentView, new AdDisplayAction() {
            @Override
            protected final int getAdId() {
                return 2;
            }
        }, false);
    }

    @Override
    public final void loadCarousel(ViewGroup parentView, Activity activity) {
        // Small native slot, ad id 1, sharing the same rotation as loadArea.
        showAd(activity, parentView, new AdDisplayAction() {
            @Override
            protected final int getAdId() {
                return 1;
            }
        }, false);
    }

    @Override
    public final void loadFlow(ViewGroup parentView, Activity activity) {
        // The only caller that asks for the big template list; ad id 0.
        showAd(activity, parentView, new AdDisplayAction() {
            @Override
            protected final int getAdId() {
                return 0;
            }
        }, true);
    }

    @Override
    public final void reset(BaseActivity activity) {

    }

    public vy3 appOpenAd = null;

    public final void loadAppOpenAd(Activity context) {
        // A cached app-open ad is kept until loadInterstitial takes it.
        if (appOpenAd != null) {
            return;
        }
        if (context != null && null != adType) {
            if (adType.equals(2)) {
                // rewardLoading serves here as the in-flight flag for the app-open request, so
                // overlapping pause or destroy events make one load.
                if (rewardLoading) {
                    return;
                }
                rewardLoading = true;
                appOpenAd = null;
                re request = new re(1);
                // Results go to AppOpenLoadCallback, which holds this plugin.
                g41.a(context.getApplicationContext(), adUnitId, new se(request),
                        new AppOpenLoadCallback(this));
            }
        }
    }

    @Override
    public final void loadInterstitial(Activity activity) {
        if (activity.isFinishing() || activity.isDestroyed()) return;
        // With no cached ad, AdManager's lastShowTime is moved back 3600000 ms (one hour), a load
        // starts and nothing is shown in this call.
        if (appOpenAd == null) {
            AdManager.getInstance().lastShowTime = System.currentTimeMillis() - 3600000;
            loadAppOpenAd(activity);
            return;
        }

        // The ad is taken and the field cleared before showing, so each ad is shown at most once
        // and the next loadAppOpenAd can fetch another.
        vy3 appOpenAd = this.appOpenAd;
        this.appOpenAd = null;
        FullScreenCallback fullScreenCallback = new FullScreenCallback(this, activity);
        try {
            hz3 remote = appOpenAd.c;
            // The full-screen callback is attached only if the remote object exists; a
            // RemoteException is logged and b still runs.
            if (remote != null) {
                remote.e3(new im3(fullScreenCallback));
            }
        } catch (RemoteException e) {
            wp4.l("#007 Could not call remote method.", e);
        }
        appOpenAd.b(activity);
    }

    @Override
    public final boolean isLoaded(BaseActivity activity) {
        // Returns false whatever the state of the caches.
        return false;
    }

    @Override
    public final void loadBanner(final ViewGroup adLayout, final Activity activity) {
        if (null == adLayout) return;
        adLayout.removeAllViews();

        ue bannerSize = null;
        // A size from init's bannerSize config wins; otherwise the size comes from the container
        // width and the screen height.
        if (this.adSize != null) {
            bannerSize = this.adSize;
        } else {
            // An unmeasured container reports width 0, so the screen width is used; either value
            // is then turned into dp.
            int adWidth = adLayout.getWidth();
            if (adWidth <= 0) {
                adWidth = activity.getResources().getDisplayMetrics().widthPixels;
            }
            adWidth = DensityUtils.toDp(adLayout.getContext(), adWidth);
            ue size = ue.i;
            tz2 sizeDef = pz4.b;
            Context appCtx = activity.getApplicationContext() != null ? activity.getApplicationContext() : activity;
            Resources resources = appCtx.getResources();
            DisplayMetrics dm;
            int adHeight = -1;
            // Screen height in dp; if resources, metrics or configuration are missing it stays -1
            // and ue.q is used.
            if (resources != null && (dm = resources.getDisplayMetrics()) != null && resources.getConfiguration() != null) {
                adHeight = Math.round(dm.heightPixels / dm.density);
            }
            if (adHeight == -1) {
                size = ue.q;
            } else {
                int maxAdHeight = 90;
                // The height cap is 15% of screen height but no more than 90; an 800 dp screen
                // gives min(90, 120) = 90.
                int maxHeight = Math.min(maxAdHeight, Math.round(adHeight * 0.15f));

                int adWidth_ = adWidth;
                // Width tiers give a preferred height: 360 dp gives round(360/320*50) = 56, and
                // 700 dp gives round(700/728*90) = 87.
                if (adWidth_ > 655) {
                    adWidth_ = Math.round(adWidth_ / (float) 728 * 90);
                } else if (adWidth_ > 632) {
                    adWidth_ = 81;
                } else if (adWidth_ > 526) {
                    adWidth_ = Math.round(adWidth_ / (float) 468 * 60);
                } else if (adWidth_ > 432) {
                    adWidth_ = 68;
                } else {
                    adWidth_ = Math.round(adWidth_ / (float) 320 * 50);
                }

                // The result is clamped to at least 50: 360 dp wide on an 800 dp screen gives
                // max(min(56, 90), 50) = 56, so the size is 360x56.
                int height = Math.max(Math.min(adWidth_, maxHeight), 50);
                size = new ue(adWidth, height);
            }
            // d is set on the configured-size path too, since both branches end here.
            size.d = true;
            bannerSize = size;
        }
        // When the resource flag is set, the layout's height is set to bannerSize.a's height plus
        // the vertical padding on both sides, reserving space before the ad loads.
        if (activity.getResources().getBoolean(R.bool.admob_banner_placeholder)) {
            int height = bannerSize.a(adLayout.getContext());
            int paddingTop = activity.getResources().getDimensionPixelSize(R.dimen.admob_banner_vertical_padding);
            ViewGroup.LayoutParams layoutParam = adLayout.getLayoutParams();
            layoutParam.height = height + paddingTop * 2;
            adLayout.setLayoutParams(layoutParam);
        }

        final ze bannerView = new ze(activity);
        bannerView.setAdSize(bannerSize);
        bannerView.setAdUnitId(adUnitId);
        // On h71.ON_DESTROY the observer empties the layout, calls a on the banner and unregisters
        // itself.
        if (activity instanceof p71) {
            p71 sSource = (p71) activity;
            sSource.getLifecycle().a(new m71() {
                @Override
                public final void a(p71 source, h71 event) {
                    if (event == h71.ON_DESTROY) {
                        adLayout.removeAllViews();
                        bannerView.a();
                        source.getLifecycle().b(this);
                    }
                }
            });
        }

        bannerView.setAdListener(new BannerListener(this, activity));

        re request = new re(1);

        bannerView.b(new se(request));
        bannerView.setBackgroundColor(Color.TRANSPARENT);
        adLayout.addView(bannerView);
        bannerView.setBackgroundColor(Color.TRANSPARENT);
        bannerView.setEnabled(true);
        bannerView.setVisibility(View.VISIBLE);
        logEvent(activity, "bnr-loading");
    }

    @Override
    public final void loadSplash(final Activity activity, ViewGroup adLayout, AdCallback adCallback) {
        // A missing or closing activity reports error code 1 without starting any request.
        if (null == activity || activity.isFinishing() || activity.isDestroyed()) {
            adCallback.onError(1);
            return;
        }
        // The flag, handler and UiTask go to SplashAdCallback as well, so the 10000 ms timeout and
        // the load result share the same state.
        AtomicBoolean notContinuedOnTimeout = new AtomicBoolean(false);
        Handler mainHandler = new Handler(Looper.getMainLooper());
        UiTask timeoutRunnable = new UiTask(this, notContinuedOnTimeout, adCallback);
        mainHandler.postDelayed(timeoutRunnable, 10000);
        // The timeout fires at 10000 ms, before the 15000 value set on the m field of the request
        // parameters.
        k26 request = new re(1);
        ((ns4) request.a).m = 15000;
        se listener = new se(request);
        FullScreenCallback fullScreenCallback = new FullScreenCallback(this, adCallback, activity);
        logEvent(activity.getApplicationContext(), "splash-loading");
        yp3.a(activity.getApplicationContext(), adUnitId, listener, new SplashAdCallback(this, activity, mainHandler, timeoutRunnable, notContinuedOnTimeout, fullScreenCallback, adCallback));
    }

    public static void logEvent(Context context, String str) {
        // Every event name gets the "adm-" prefix, such as "adm-bnr-loading".
        AnalyticsTracker.getInstance().trackEvent(context, "adm-" + str);
    }

    @Override
    public final void loadRewardVideo(final Activity context, final ProgressDialogHelper progress) {
        // A closing activity gets the progress error at once instead of a load.
        if (context.isFinishing() || context.isDestroyed()) {
            progress.showError();
            return;
        }
        FullScreenCallback rewardedCallback = new FullScreenCallback(this, context, progress);
        MultiCallback multiCallback = new MultiCallback(this, context, progress);
        UserInfo userInfo;
        String userId;
        // The user id comes from AppContext's userInfo when there is one; otherwise it is an empty
        // string.
        if (context.getApplication() != null && context.getApplication() instanceof AppContext
                && (userInfo = ((AppContext) context.getApplication()).userInfo) != null) {
            userId = userInfo.id.toString();
        } else {
            userId = "";
        }
        // The id is put on a jp5 built with 4, and the resulting fo5 options go to
        // RewardLoadCallback with both callbacks for use after the load.
        jp5 optionsBuilder = new jp5(4);
        optionsBuilder.b = userId;
        fo5 options = new fo5(optionsBuilder);
        re request = new re(1);
        logEvent(context.getApplicationContext(), "reward-loading");
        b54.a(context.getApplicationContext(), adUnitId, new se(request), new RewardLoadCallback(this, context, progress, rewardedCallback, options, multiCallback));
    }
}
