package unnamed;

import java.security.GeneralSecurityException;

/**
 * Key building failures: they are thrown as unchecked exceptions wrapping a
 * GeneralSecurityException.
 */
public final class KeyErrors {
    private KeyErrors() {
    }

    public static void fail(String message) {
        throw new IllegalStateException(new GeneralSecurityException(message));
    }
}
