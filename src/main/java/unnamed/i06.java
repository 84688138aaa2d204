package unnamed;

/**
 * The NIST curves, in the order {@link AppUtils#getCurveSpec} maps them.
 */
public enum i06 {
    NIST_P256,
    NIST_P384,
    NIST_P521
}
