package unnamed;

/**
 * Output prefix variants of Tink keys, for AES-CMAC and RSA-SSA-PSS keys.
 */
public enum KeyVariant {
    CMAC_TINK,
    CMAC_CRUNCHY,
    CMAC_LEGACY,
    CMAC_NO_PREFIX,
    RSA_PSS_TINK,
    RSA_PSS_CRUNCHY,
    RSA_PSS_LEGACY,
    RSA_PSS_NO_PREFIX
}
