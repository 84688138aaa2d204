package unnamed;

/**
 * Told when a mediated ad fails to load.
 */
public interface MediationLoadCallback {
    void onMediationError(AdErrorInfo error);
}
