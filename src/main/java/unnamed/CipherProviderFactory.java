/*
 * Creates a cipher object from a name string and a given security Provider.
 */
package unnamed;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;

import javax.crypto.NoSuchPaddingException;

public interface CipherProviderFactory {
    Object createCipher(String str, Provider provider) throws NoSuchAlgorithmException, NoSuchPaddingException;
}
