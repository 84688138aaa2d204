package unnamed;

/**
 * Encryption settings of a media session; none are used.
 */
public final class CryptoSettings {
}
