/*
 * Adapts Conscrypt's hostname-verifier interface to the platform check, passing only the hostname
 * and session on. It keeps no state, so one shared INSTANCE serves all callers.
 */
package unnamed;

import java.security.cert.X509Certificate;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import org.conscrypt.ConscryptHostnameVerifier;

public final class TrustAllHostnameVerifier
        implements ConscryptHostnameVerifier {

    public static final TrustAllHostnameVerifier INSTANCE = new TrustAllHostnameVerifier();

    // Checks the host name with the platform's default verifier.
    @Override
    public boolean verify(X509Certificate[] certs, String hostname, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
