/*
 * Declares TLS setup on an SSLSocket with a string and list, a support check, and two further
 * socket methods.
 */
package unnamed;

import java.io.IOException;
import java.util.List;

import javax.net.ssl.SSLSocket;

public interface u72 {

    void configureTls(SSLSocket sslSocket, String str, List list) throws IOException, NoSuchMethodException;

    String b(SSLSocket sslSocket) throws NoSuchMethodException;

    boolean isSupported();

    boolean a(SSLSocket sslSocket);

}
