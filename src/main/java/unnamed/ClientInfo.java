package unnamed;

/**
 * Request helper of the score mall cart: device info and headers for its requests.
 */
public final class ClientInfo extends ApiClient {
    public ClientInfo(AppContext context, Object owner, int kind, boolean flag) {
        super(context, owner, kind, flag);
    }
}
