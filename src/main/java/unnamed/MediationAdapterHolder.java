package unnamed;

/**
 * Holds the mediation adapter an ad request went through.
 */
public final class MediationAdapterHolder {
    public final Object adapter;

    public MediationAdapterHolder(Object adapter) {
        this.adapter = adapter;
    }
}
