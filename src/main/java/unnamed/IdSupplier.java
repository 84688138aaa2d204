package unnamed;

import android.util.Base64;

import java.security.SecureRandom;

/**
 * Supplies new random ids (kind 1: 12 random bytes as URL-safe Base64).
 */
public final class IdSupplier {
    private static final SecureRandom RANDOM = new SecureRandom();
    public final int kind;

    public IdSupplier(int kind) {
        this.kind = kind;
    }

    public Object get() {
        byte[] bytes = new byte[12];
        RANDOM.nextBytes(bytes);
        return Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_WRAP);
    }
}
