/*
 * Follows the protobuf-lite generated-message pattern: four fields plus a presence bitfield. The
 * runtime gets the schema, new instances, the builder, the default instance and the parser through
 * dynamicMethod. A static block creates and registers the default instance when the class loads.
 */
package unnamed;

public final class GeneratedProtoMessage extends ProtoMessageBase {
    public static final int VERSION_FIELD_NUMBER = 5;
    public static final int PAYLOAD_FIELD_NUMBER = 6;
    public static final int NAME_FIELD_NUMBER = 7;
    public static final int DESCRIPTION_FIELD_NUMBER = 8;
    private static final GeneratedProtoMessage DEFAULT_INSTANCE;
    private static volatile ProtoParser PARSER;

    private int version;
    private String name_;
    private String description_;
    private MessagePayload payload_;

    private int bitField0_;

    static {
        GeneratedProtoMessage defaultInstance = new GeneratedProtoMessage();
        DEFAULT_INSTANCE = defaultInstance;
        registerDefaultInstance(GeneratedProtoMessage.class, defaultInstance);
    }

    /**
     * Unset string fields read as "" rather than null.
     */
    public GeneratedProtoMessage() {
        this.name_ = "";
        this.description_ = "";
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke, ProtoMessageBase arg1) {
        // The method code is mapped to an index first. Index 0 returns 1. Index 1 and any index
        // outside 0 to 6 reach throw null, which throws a NullPointerException.
        switch (OrdinalUtil.toIndex(methodToInvoke)) {
            case 0:
                return (byte) 1;
            case 2: {
                Object[] objectData = new Object[]{"", "", EnumFieldVerifier.INSTANCE, "", "", ""};
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", objectData);
            }
            case 3: {
                return new GeneratedProtoMessage();
            }
            case 4: {
                return new MessageBuilder(DEFAULT_INSTANCE);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 6: {
                // Double-checked locking on the volatile PARSER builds the parser once, even under
                // concurrent calls. The local copy saves a second volatile read once the parser is
                // set.
                ProtoParser oprot = PARSER;
                if (oprot == null) {
                    synchronized (GeneratedProtoMessage.class) {
                        oprot = PARSER;
                        if (oprot == null) {
                            oprot = new DefaultInstanceParser(DEFAULT_INSTANCE);
                            PARSER = oprot;
                        }
                    }
                }
                return oprot;
            }
            default:
                throw null;
        }
    }
}
