package unnamed;

/**
 * Click signals could not be added.
 */
public final class GmsCoreSignals extends Exception {
    public GmsCoreSignals(String message) {
        super(message);
    }
}
