/*
 * Names a hash algorithm by string. Three shared constants cover SHA256, SHA384 and SHA512, and
 * toString returns the name unchanged for use where the text is needed.
 */
package unnamed;

public final class HashAlgorithm {
    public static final HashAlgorithm SHA256_ALGORITHM = new HashAlgorithm("SHA256");
    public static final HashAlgorithm SHA384_ALGORITHM = new HashAlgorithm("SHA384");
    public static final HashAlgorithm SHA512_ALGORITHM = new HashAlgorithm("SHA512");
    public final String algorithm;

    public HashAlgorithm(String str) {
        this.algorithm = str;
    }

    @Override
    public final String toString() {
        return this.algorithm;
    }
}
