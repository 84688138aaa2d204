package unnamed;

/**
 * A billing event; its source gives the encoded bytes.
 */
public final class BillingEvent {
    /** Gives the event bytes. */
    public interface Source {
        byte[] getValue();
    }

    public final Source source;

    public BillingEvent(Source source) {
        this.source = source;
    }
}
