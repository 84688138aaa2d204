package unnamed;

/** Told that a mediation adapter failed to load (a library internal). */
public interface MediationListener {
    void onMediationError(MediationError error);
}
