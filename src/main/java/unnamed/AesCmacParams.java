package unnamed;

/**
 * Parameters of an AES-CMAC key: key size in bytes and output prefix variant.
 */
public final class AesCmacParams {
    public final int keySizeBytes;
    public final KeyVariant variant;

    public AesCmacParams(int keySizeBytes, KeyVariant variant) {
        this.keySizeBytes = keySizeBytes;
        this.variant = variant;
    }

    /** Keys with an output prefix carry an id. */
    public boolean hasIdRequirement() {
        return variant != KeyVariant.CMAC_NO_PREFIX;
    }
}
