/*
 * Holds the key sizes, variant and hash type of an AES-CTR-HMAC key in final fields.
 */
package unnamed;

/**
 * Parameters of an AES-CTR-HMAC key.
 */
public final class CtrHmacParams {
    public final int aesKeySize;
    public final int hmacKeySize;
    public final int ivSize;
    public final int tagSize;
    public final ParamsVariant variant;
    public final SemaphoreState hashType;

    /**
     * The boxed Integer arguments are unboxed into int fields, so passing null for any size throws
     * NullPointerException.
     */
    public CtrHmacParams(Integer aesKeySize, Integer hmacKeySize, Integer ivSize, Integer tagSize, ParamsVariant variant,
            SemaphoreState hashType) {
        this.aesKeySize = aesKeySize;
        this.hmacKeySize = hmacKeySize;
        this.ivSize = ivSize;
        this.tagSize = tagSize;
        this.variant = variant;
        this.hashType = hashType;
    }
}
