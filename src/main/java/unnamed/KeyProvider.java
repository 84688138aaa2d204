/*
 * Returns a key object for a string, possibly throwing GeneralSecurityException.
 */
package unnamed;

import java.security.GeneralSecurityException;

public interface KeyProvider {
    Object getKey(String str) throws GeneralSecurityException;
}
