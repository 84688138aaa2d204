package unnamed;

/**
 * Output prefix variants of AES-CTR-HMAC keys.
 */
public enum ParamsVariant {
    TINK,
    CRUNCHY,
    NO_PREFIX;

    public static final ParamsVariant DEFAULT = NO_PREFIX;
}
