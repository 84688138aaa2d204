/*
 * Static holder for the Ed25519 signing setup. It defines two key-class bindings that pair the
 * private and public encoding classes with their key classes and parsers. It also defines two
 * type-info objects carrying the Tink Ed25519 private and public key type URLs, plus two format
 * singletons. Everything is built once, at class initialization.
 */
package unnamed;

public abstract class CryptoKeyTemplates {
    public static final KeyClassBinding signerKeyManager = new KeyClassBinding(PrivateKeyEncoding.class, PrivateSigningKey.class, PrivateKeyParser.INSTANCE);
    public static final KeyClassBinding verifierKeyManager = new KeyClassBinding(PublicKeyEncoding.class, PublicVerifyingKey.class, KeyFormatA.INSTANCE);
    public static final PrivateKeyTypeInfo ed25519PrivateKeyTemplate;

    public static final KeyTypeInfo ed25519PublicKeyTemplate;
    public static final SigningFormat privateKeyFormat;
    public static final KeyTemplateFormat publicKeyFormat;

    static {
        // Calling a static method here forces each message class to initialize before the type
        // info that names its key type is built.
        PrivateKeyMessage.defaultInstance();
        ed25519PrivateKeyTemplate = new PrivateKeyTypeInfo("type.googleapis.com/google.crypto.tink.Ed25519PrivateKey", PrivateSigningKey.class, 4);
        PublicKeyMessage.defaultInstance();
        ed25519PublicKeyTemplate = new KeyTypeInfo("type.googleapis.com/google.crypto.tink.Ed25519PublicKey", PublicVerifyingKey.class, 5);
        privateKeyFormat = SigningFormat.INSTANCE;
        publicKeyFormat = KeyTemplateFormat.INSTANCE;
    }
}
