package unnamed;

/**
 * Options of an ad request made through a mediation adapter.
 */
public final class RequestOptions {
    public final android.os.Bundle extras = new android.os.Bundle();
}
