package unnamed;

/**
 * Told whether an ad slot got an ad: onShown, or onFailed with the reason (null when none).
 */
public interface AdDisplayCallback {
    void onShown();

    void onFailed(Object reason);
}
