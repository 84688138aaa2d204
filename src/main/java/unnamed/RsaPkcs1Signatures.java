/*
 * Builds an RSA PKCS#1 v1.5 signature scheme around a public key. createSigner first asks for the
 * Conscrypt provider and wraps it in a ConscryptSigner. When that provider is missing, it falls
 * back to an RsaSigner built from the key's modulus and public exponent. A static two-way map
 * between HashType and HashAlgorithm lets the fallback translate the parameters' hash type.
 */
package unnamed;

import android.os.Build;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.NoSuchProviderException;
import java.security.Provider;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.RSAPublicKeySpec;
import java.util.Collections;
import java.util.HashMap;
import java.util.Objects;

public abstract class RsaPkcs1Signatures implements SignatureScheme {
    /**
     * Suffix passed to the fallback signer: a single zero byte when the variant is APPEND_ZERO,
     * otherwise empty.
     */
    public static final byte[] EMPTY_BYTES = new byte[0];
    public static final byte[] ZERO_BYTE_ARRAY = {0};
    public static final DynamicHolder HASH_ALGORITHM_MAPPING;

    static {
        // hashMap maps HashType to HashAlgorithm and hashMap2 does the reverse. Both cover
        // SHA-256, SHA-384 and SHA-512 only.
        HashMap hashMap = new HashMap();
        HashMap hashMap2 = new HashMap();
        hashMap.put(HashType.SHA256, HashAlgorithm.SHA256);
        hashMap2.put(HashAlgorithm.SHA256, HashType.SHA256);
        hashMap.put(HashType.SHA384, HashAlgorithm.SHA384);
        hashMap2.put(HashAlgorithm.SHA384, HashType.SHA384);
        hashMap.put(HashType.SHA512, HashAlgorithm.SHA512);
        hashMap2.put(HashAlgorithm.SHA512, HashType.SHA512);
        HASH_ALGORITHM_MAPPING = new DynamicHolder(27, Collections.unmodifiableMap(hashMap), Collections.unmodifiableMap(hashMap2));
    }

    public static SignatureScheme createSigner(RsaKeyParams rsaKeyParams) throws GeneralSecurityException {
        boolean isAndroidVersion;
        try {
            // Read only for its side effect of loading PlatformInfo.
            int platformMarker = PlatformInfo.MARKER;
            // The SDK version is read only when java.vendor identifies the Android runtime.
            // Elsewhere that step is skipped.
            isAndroidVersion = Objects.equals(System.getProperty("java.vendor"), "The Android Project");
            if (isAndroidVersion) {
                (!Objects.equals(System.getProperty("java.vendor"), "The Android Project") ? null
                        : Integer.valueOf(Build.VERSION.SDK_INT)).getClass();
            }
            // A null provider is turned into NoSuchProviderException, so the single catch below
            // handles it.
            Provider constructProvider = ConscryptLoader.getProvider();
            if (constructProvider == null) {
                throw new NoSuchProviderException("RSA-PKCS1.5 using Conscrypt is not supported.");
            }
            return ConscryptSigner.create(rsaKeyParams, constructProvider);
        } catch (NoSuchProviderException e) {
            // Fallback path: the public key is built from modulus and exponent through the
            // registered RSA KeyFactory, the hash type comes from the reverse map, and the output
            // prefix is converted to bytes.
            RsaSignatureParameters params = rsaKeyParams.parameters;
            return new RsaSigner((RSAPublicKey) ((KeyFactory)
                    ProviderRegistry.KEY_FACTORY.engine.getInstance("RSA")).
                    generatePublic(new RSAPublicKeySpec(rsaKeyParams.modulus, params.publicExponent)),
                    (HashType) HASH_ALGORITHM_MAPPING.reverseLookup(params.hashType),
                    rsaKeyParams.outputPrefix.toBytes(),
                    params.variant.equals(MgfParams.APPEND_ZERO) ? ZERO_BYTE_ARRAY : EMPTY_BYTES);
        }
    }
}
