package unnamed;

/**
 * What the app asked for in an ad request; the request time is stamped when it is sent.
 */
public final class AdRequestData {
    public long requestTimeMillis;
    public final android.os.Bundle extras = new android.os.Bundle();
}
