package unnamed;

/**
 * An ECDSA private key: its public key and secret value.
 */
public final class EcPrivateKeyData {
    public final EcPublicKeyData publicKey;
    public final PrivateValueHolder privateValue;

    public EcPrivateKeyData(EcPublicKeyData publicKey, PrivateValueHolder privateValue) {
        this.publicKey = publicKey;
        this.privateValue = privateValue;
    }
}
