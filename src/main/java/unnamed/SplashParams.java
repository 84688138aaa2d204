package unnamed;

import android.content.Context;
import android.view.ViewGroup;

/**
 * A small holder of request parameters, used three ways: the text-to-speech price list (voices,
 * the longest text and the points per character for plain and premium voices, as the backend
 * sends them), a splash ad request (context, container, the ad and its callback), and an event
 * store's upload (the store and its scheduler).
 */
public class SplashParams implements com.qq.e.ads.splash.SplashADListener {

    /** VoiceInfo list. */
    public Object voices;
    /** Longest text accepted, in characters (Integer). */
    public Object maxCharCount;
    /** Points per character for plain voices (Double). */
    public Object scorePerChar;
    /** Points per character for premium voices (Double); null when there are none. */
    public Object scorePerCharAdvanced;

    public Context context;
    public ViewGroup container;
    public Object splashAd;
    public AdCallback callback;

    public Object store;
    public Object scheduler;

    /** Splash ad: shown in the container once loaded. */
    @Override
    public void onADLoaded(long expireTimestamp) {
        Logger3.reportLoading(context, "spl-loaded");
        container.removeAllViews();
        ((com.qq.e.ads.splash.SplashAD) splashAd).showAd(container);
    }

    /** Splash ad: none to show, the screen goes on (code 15, as for the other splash plugins). */
    @Override
    public void onNoAD(com.qq.e.comm.util.AdError error) {
        Logger3.reportLoading(context, "spl-no");
        callback.onFailed(15);
    }

    @Override
    public void onADPresent() {
        Logger3.reportLoading(context, "spl-show");
    }

    @Override
    public void onADClicked() {
        Logger3.reportLoading(context, "spl-click");
    }

    @Override
    public void onADTick(long millisUntilFinished) {
    }

    @Override
    public void onADExposure() {
    }

    /** Splash ad: closed or skipped, the screen goes on. */
    @Override
    public void onADDismissed() {
        callback.onAdEvent(15);
    }
}
