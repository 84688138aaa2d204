/*
 * Message class whose dynamicMethod answers numbered requests with an initialization flag, a
 * schema table built over the default instance, a new instance, a builder, or the default instance
 * itself. The static block registers that default instance so lookups by class can find it.
 */
package unnamed;

public final class ProtoMessageImpl extends GeneratedMessageBase {
    private static final ProtoMessageImpl DEFAULT_INSTANCE = new ProtoMessageImpl();
    // Field names are looked up by the message schema.
    private int zzd;
    private int zze;
    private int zzf;
    private ProtoList zzg = ProtoArrayList.EMPTY;

    static {
        GeneratedMessageBase.registerDefaultInstance(ProtoMessageImpl.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int operation) {
        // Shifted to zero-based: operation 1 returns 1, 3 the schema, 4 a new message, 5 a
        // builder, and 6 the default instance. Any other value reaches throw null, which throws a
        // NullPointerException.
        switch (operation - 1) {
            case 0:
                return (byte) 1;
            case 2:
                EnumValueVerifier verifier;
                Object[] objArr = {"", "", "", verifier = EnumValueVerifier.INSTANCE, "", verifier};
                ProtoMessageImpl defaultInstance = DEFAULT_INSTANCE;
                return new MessageInfoTable(defaultInstance, "", objArr);
            case 3:
                return new ProtoMessageImpl();
            case 4:
                return new ProtoMessageImplBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}
