package unnamed;

/**
 * Told when a mediated ad fails.
 */
public interface AdFailureListener {
    void onAdFailed(AdFault error);
}
