package unnamed;

/**
 * An ad request to write.
 */
public final class AdRequest {
    public final byte[] body;

    public AdRequest(byte[] body) {
        this.body = body;
    }
}
