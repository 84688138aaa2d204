package unnamed;

/**
 * Ends the splash ad of the welcome screen: whatever the outcome, start-up goes on.
 */
public final class WelcomeAdCallback implements AdCallback {
    public final WelcomeBaseActivity host;

    public WelcomeAdCallback(WelcomeBaseActivity host) {
        this.host = host;
    }

    @Override
    public void onResult(int code) {
        host.runOnSafeUiThread(() -> host.startLoading());
    }
}
