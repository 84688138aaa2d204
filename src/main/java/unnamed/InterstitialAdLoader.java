/*
 * Completes one pending interstitial load from the ad callbacks. On success, the future in
 * loadCallback.primary is set to the loaded ad. On failure, the error is logged and the
 * AdLoadCallback in loadCallback.secondary is called. Both paths act only while interstitialAd and
 * loadCallback are set, then clear all three fields, so a repeated callback is ignored.
 */
package unnamed;

public final class InterstitialAdLoader extends InterstitialCallbackBase {
    public String adUnitId = null;
    public LoadedInterstitial interstitialAd = null;
    public ResultHolder loadCallback = null;

    @Override
    public final void onAdLoaded() {
        ResultHolder ResultHolder = this.loadCallback;
        final LoadedInterstitial interstitialAd = this.interstitialAd;
        if (interstitialAd != null && ResultHolder != null) {

            ((ValueFuture) ResultHolder.primary).set(interstitialAd);

            this.interstitialAd = null;
            this.loadCallback = null;
            this.adUnitId = null;
        }
    }

    @Override
    public final void onAdFailedToLoad(AdSignal signal) {
        ResultHolder ResultHolder = this.loadCallback;
        final LoadedInterstitial interstitialAd = this.interstitialAd;
        if (interstitialAd != null && ResultHolder != null) {
            String message = signal.getError().toString();
            String str = this.adUnitId;
            // 57 is the length of the two fixed text pieces, so the builder capacity fits the
            // whole message; String.valueOf prints a null adUnitId as "null".
            Log2.logError(new StringBuilder(message.length() + 57 + String.valueOf(str).length()).append("Failed to load interstitial ad with error: ").append(message).append(" for ad unit: ").append(str).toString());
            ((AdLoadCallback)ResultHolder.secondary).onFailed(signal);
            this.interstitialAd = null;
            this.loadCallback = null;
            this.adUnitId = null;
        }
    }
}
