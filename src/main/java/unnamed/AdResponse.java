package unnamed;

/**
 * The answer to an ad request.
 */
public final class AdResponse {
    public final byte[] body;

    public AdResponse(byte[] body) {
        this.body = body;
    }
}
