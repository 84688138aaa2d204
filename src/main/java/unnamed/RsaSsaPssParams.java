package unnamed;

/**
 * Parameters of an RSA-SSA-PSS key: modulus size in bits and output prefix variant.
 */
public final class RsaSsaPssParams {
    public final int modulusSizeBits;
    public final KeyVariant variant;

    public RsaSsaPssParams(int modulusSizeBits, KeyVariant variant) {
        this.modulusSizeBits = modulusSizeBits;
        this.variant = variant;
    }

    /** Keys with an output prefix carry an id. */
    public boolean hasIdRequirement() {
        return variant != KeyVariant.RSA_PSS_NO_PREFIX;
    }
}
