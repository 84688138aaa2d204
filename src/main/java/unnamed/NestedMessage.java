/*
 * Declares a lite message holding an int, a nested ProtoMessage3, a long and two strings. Like the
 * other messages here, it answers dynamicMethod requests by ordinal with schema info, a new
 * instance, a builder, the shared default instance, or a parser created on first use.
 */
package unnamed;

public final class NestedMessage extends LiteMessage {
    private static final NestedMessage DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;
    private int zza;
    private ProtoMessage3 zzc;
    private long zzd;
    /**
     * The two string fields start as empty strings, not null.
     */
    private String zzb = "";
    private String zze = "";

    static {
        NestedMessage defaultInstance = new NestedMessage();
        DEFAULT_INSTANCE = defaultInstance;
        // Registering in the static initializer ties this class to its default instance as soon as
        // it loads.
        LiteMessage.registerDefault(NestedMessage.class, defaultInstance);
    }

    @Override
    public final Object dynamicMethod(int i, LiteMessage message) {
        MessageParser defaultInstanceParser;
        switch (Ordinals.of(i)) {
            case 0:
                return (byte) 1;
            case 2:
                // The schema info gets five entries together with the default instance.
                Object[] objArr = {"", "", "", "", ""};
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new NestedMessage();
            case 4:
                return new DefaultInstanceBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                MessageParser messageParser = PARSER;
                // Double-checked locking on the volatile PARSER, so at most one parser is stored
                // even under concurrent first calls.
                if (messageParser == null) {
                    synchronized (NestedMessage.class) {
                        defaultInstanceParser = PARSER;
                        if (defaultInstanceParser == null) {
                            defaultInstanceParser = new DefaultInstanceParser(DEFAULT_INSTANCE);
                            PARSER = defaultInstanceParser;
                        }
                    }
                    return defaultInstanceParser;
                }
                return messageParser;
            default:
                throw null;
        }
    }
}
