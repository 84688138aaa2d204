package unnamed;

import java.security.GeneralSecurityException;

/** Encrypts (flag 1) or decrypts (flag 2) a payload. */
public interface PayloadCipher {
    byte[] crypt(int flag, byte[] payload) throws GeneralSecurityException;
}
