package unnamed;

/**
 * Subclass of CodecVariant that adds nothing to it.
 */
public final class DefaultVariantCodec extends CodecVariant {
}
