package unnamed;

/**
 * The 3DES key in use, once one has been saved.
 */
public final class CryptoConfig {
    public static String tripleDesKey;

    private CryptoConfig() {
    }
}
