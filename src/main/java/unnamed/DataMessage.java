/*
 * Lite message type whose default instance is registered when the class loads and serves as the
 * template for parsing and schema lookup. parseFrom parses the whole byte array against that
 * default, passes the result through checkInitialized, and casts it back. dynamicMethod answers
 * the runtime's numbered requests with a byte 1, schema info, a new instance, a builder, the
 * default instance, or one shared parser.
 */
package unnamed;

public final class DataMessage extends LiteMessage {
    private int zza;
    private long zzd;
    private FieldMessageI zzi;
    private FieldMessageJ zzj;
    private ProtoMessage zzk;
    private ByteData zzb = ByteData.EMPTY;
    private ProtoList zzc = IntValueList.EMPTY;
    /**
     * Field initializers run in textual order, so zze receives the empty list already stored in
     * zzc, just as zzh receives the empty field list from zzf.
     */
    private ProtoList zze = zzc;
    private FieldList zzf = EmptyFields.EMPTY;
    private String zzg = "";
    private FieldList zzh = zzf;
    /**
     * Created before the static block below runs, so registerDefault always receives a non-null
     * instance.
     */
    private static final DataMessage DEFAULT_INSTANCE = new DataMessage();
    private volatile static MessageParser parser;

    static {
        LiteMessage.registerDefault(DataMessage.class, DEFAULT_INSTANCE);
    }

    public static DataMessage parseFrom(byte[] data, ExtensionPool pool) throws ProtoParseException {
        LiteMessage msg = LiteMessage.parsePartial(DEFAULT_INSTANCE, data, data.length, pool);
        LiteMessage.checkInitialized(msg);
        return (DataMessage) msg;
    }

    @Override
    public final Object dynamicMethod(int index, LiteMessage lite) {
        return switch (StringUtil.ordinalOf(index)) {
            case 0 -> (byte) 1;
            case 2 -> {
                Object[] params = new Object[]{"", "", "", "", "", NestedMessage.class, "", "", "", "", "", ""};
                DataMessage instance = DEFAULT_INSTANCE;
                yield new MessageSchemaInfo(instance, "", params);
            }
            case 3 -> new DataMessage();
            case 4 -> new ProtoBuilder(DEFAULT_INSTANCE);
            case 5 -> DEFAULT_INSTANCE;
            case 6 -> {
                // The volatile read, then a second check under the class lock, make racing first
                // calls end up sharing a single parser.
                MessageParser proto = parser;
                if (proto == null) {
                    Class<?> clz = DataMessage.class;
                    synchronized (clz) {
                        proto = parser;
                        if (proto == null) {
                            DefaultInstanceParser dip = new DefaultInstanceParser(DEFAULT_INSTANCE);
                            proto = parser = dip;
                        }
                    }
                }
                yield proto;
            }
            default -> throw null;
        };
    }
}
