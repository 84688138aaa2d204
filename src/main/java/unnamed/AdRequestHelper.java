package unnamed;

/**
 * Handles ad responses for a session.
 */
public final class AdRequestHelper {
    public final Object session;

    public AdRequestHelper(Object session) {
        this.session = session;
    }
}
