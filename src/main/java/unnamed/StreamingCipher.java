/*
 * Encrypts or decrypts a whole byte array in one AES-CTR pass, using the stored key and counter
 * block. A new Cipher is built on each call, so every call starts the counter from iv and the
 * instance keeps no stream position.
 */
package unnamed;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.ShortBufferException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** AES-CTR over long payloads with a fixed key and counter; flag 1 encrypts, 2 decrypts. */
public class StreamingCipher {
    public final byte[] key;
    public final byte[] iv;

    public StreamingCipher(byte[] key, byte[] iv) {
        this.key = key;
        this.iv = iv;
    }

    public byte[] crypt(int flag, byte[] payload) throws InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, ShortBufferException {
        Cipher cipher;
        // A missing padding scheme is rethrown as NoSuchAlgorithmException, so callers see only
        // the declared exceptions.
        try {
            cipher = Cipher.getInstance("AES/CTR/NoPadding");
        } catch (NoSuchPaddingException e) {
            throw new NoSuchAlgorithmException(e);
        }
        // Any flag other than 1 decrypts. The key must be a valid AES length and iv must be 16
        // bytes, or init throws.
        cipher.init(flag == 1 ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        // CTR adds no padding, so a 100-byte payload yields 100 bytes; the copy below trims only
        // if fewer bytes were written than reserved.
        byte[] out = new byte[cipher.getOutputSize(payload.length)];
        int n = cipher.doFinal(payload, 0, payload.length, out, 0);
        return n == out.length ? out : java.util.Arrays.copyOf(out, n);
    }
}
