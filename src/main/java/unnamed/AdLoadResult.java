package unnamed;

/**
 * Events of a full-screen ad while it is shown (FullScreenContentCallback).
 */
public abstract class AdLoadResult {
    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdLoadError error) {
    }
}
