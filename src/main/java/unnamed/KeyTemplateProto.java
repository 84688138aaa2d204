/*
 * A lite protobuf-style message holding a version, a nested key template and a byte value. Setters
 * record presence in bitField0_. parseFrom and newBuilder both go through one default instance
 * that the static block registers. dynamicMethod answers the runtime's numbered operation
 * requests.
 */
package unnamed;

public final class KeyTemplateProto extends LiteMessage {

    private int bitField0_;
    private int version_;

    public int getVersion() {
        return version_;
    }

    private SettingsMessage3 keyTemplate_;

    public SettingsMessage3 getKeyTemplate() {
        // When no template is set, this returns the nested type's default instance, never null.
        return keyTemplate_ == null ? SettingsMessage3.getDefaultInstance() : keyTemplate_;
    }

    public void setKeyTemplate(SettingsMessage3 value) {
        keyTemplate_ = value;
        // Bit 0 marks the template as present; setValue sets no bit.
        bitField0_ |= 0x00000001;
    }

    private ImmutableBytes value_ = ImmutableBytes.EMPTY;

    public ImmutableBytes getValue() {
        return value_;
    }

    public void setValue(ImmutableBytes value) {
        // getClass() throws NullPointerException on null, so a null value is rejected before it is
        // stored.
        value.getClass();

        value_ = value;
    }

    public static KeyTemplateProto parseFrom(
            ImmutableBytes data, ExtensionTable extensionRegistry) {
        return (KeyTemplateProto)
                LiteMessage.parseMessage(
                        DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static KeyTemplateProtoBuilder newBuilder() {
        return (KeyTemplateProtoBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * Registration in the static block runs on first use of the class, before parseFrom or
     * newBuilder can look up the default.
     */
    private static final KeyTemplateProto DEFAULT_INSTANCE;
    static {
        KeyTemplateProto defaultInstance = new KeyTemplateProto();
        DEFAULT_INSTANCE = defaultInstance;
        LiteMessage.registerDefault(
                KeyTemplateProto.class, defaultInstance);
    }

    private static volatile MessageParser parser;

    public static MessageParser parser() {
        return DEFAULT_INSTANCE.getParser();
    }

    // Dispatches on the index of the requested operation.
    @Override
    public final Object dynamicMethod(int method, LiteMessage arg0) {
        // The mapped index selects the result: 0 gives byte 1, 2 schema info with four empty
        // strings, 3 a new message, 4 a builder, 5 the default instance, 6 the shared parser.
        switch (StringUtil.ordinal(method)) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                Object objects[] = new Object[4];
                String temp = "";
                objects[0] = temp;
                objects[1] = temp;
                objects[2] = temp;
                objects[3] = temp;
                return new MessageSchemaInfo(DEFAULT_INSTANCE, temp, objects);
            }
            case 3: {
                return new KeyTemplateProto();
            }
            case 4: {
                return new KeyTemplateProtoBuilder(DEFAULT_INSTANCE);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 6: {
                // Double-checked locking on the volatile field creates the parser lazily. The
                // second read inside the lock keeps two threads from each installing one.
                MessageParser parser = KeyTemplateProto.parser;
                if (parser == null) {
                    synchronized (KeyTemplateProto.class) {
                        parser = KeyTemplateProto.parser;
                        if (parser == null) {
                            parser = new DefaultInstanceParser(DEFAULT_INSTANCE);
                            KeyTemplateProto.parser = parser;
                        }
                    }
                }
                return parser;
            }
        }
        // Throwing null raises NullPointerException for any index without a case.
        throw null;
    }
}
