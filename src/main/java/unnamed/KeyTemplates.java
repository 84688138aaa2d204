/*
 * Static key template and type constants. Java runs static initializers in textual order, so
 * keyTemplateOne and keyTemplateTwo are built before TinkRegistry.registerAll() runs, and the
 * remaining fields after it.
 */
package unnamed;

public abstract class KeyTemplates {
    public static final ts5 keyTemplateOne = new ts5(KeysetProto.class, KeyParams.class, KeyFormatA.INSTANCE);
    public static final ts5 keyTemplateTwo = new ts5(KeysetProto.class, HmacKeyProto.class, KeyFormatB.INSTANCE);

    static {
        TinkRegistry.registerAll();
    }

    public static final KeyTypeInfo hmacKeyTemplate = new KeyTypeInfo("type.googleapis.com/google.crypto.tink.HmacKey", HmacKeyProto.class, 3);
    public static final int defaultVersion = 2;
    public static final KeyTemplateFormat defaultMode = KeyTemplateFormat.DEFAULT;
    public static final xo5 defaultFormat = xo5.m;
}
