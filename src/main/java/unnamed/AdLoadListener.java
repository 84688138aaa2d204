package unnamed;

/**
 * Told when a mediated ad fails to load.
 */
public interface AdLoadListener {
    void onAdFailedToLoad(AdErrorInfo error);
}
