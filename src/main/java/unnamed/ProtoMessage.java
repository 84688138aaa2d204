/*
 * Protobuf-lite message class whose dispatch method v answers runtime requests by the index that
 * StringUtil.toIndex derives from the operation code. Index 0 returns the byte 1, 2 a
 * RawMessageInfo, 3 a new instance, 4 a builder, 5 the shared default instance and 6 the parser.
 * Any other index throws NullPointerException through throw null. The default instance is created
 * and registered with GeneratedMessageLite when the class loads, and the parser is built on first
 * request.
 */
package unnamed;

public final class ProtoMessage extends GeneratedMessageLite {
    private int bitField;
    private ByteString data;
    private boolean initialized;
    private FieldList items;
    private String name;

    private static volatile MessageParser PARSER;
    private static final ProtoMessage DEFAULT_INSTANCE;

    @Override
    public final Object v(int op, GeneratedMessageLite arg) {
        int index = StringUtil.toIndex(op);
        if (index != 0) {
            if (index != 2) {
                if (index == 3) {
                    return new ProtoMessage();
                }
                if (index != 4) {
                    if (index != 5) {
                        if (index == 6) {
                            MessageParser messageParser = PARSER;
                            // Double-checked locking: the volatile field is read once without the
                            // lock and again under the class lock, so only one parser is created
                            // even when threads race.
                            if (messageParser == null) {
                                synchronized (ProtoMessage.class) {
                                    messageParser = PARSER;
                                    if (messageParser == null) {
                                        messageParser = new DefaultInstanceParser(DEFAULT_INSTANCE);
                                        PARSER = messageParser;
                                    }
                                }
                            }
                            return messageParser;
                        }
                        throw null;
                    }
                    return DEFAULT_INSTANCE;
                }
                return new ProtoMessageBuilder(DEFAULT_INSTANCE);
            }
            Object[] objArr = {"", "", "", "", ""};
            ProtoMessage protoMessage = DEFAULT_INSTANCE;
            return new RawMessageInfo(protoMessage, "", objArr);
        }
        return (byte) 1;
    }

    static {
        ProtoMessage protoMessage = new ProtoMessage();
        DEFAULT_INSTANCE = protoMessage;
        GeneratedMessageLite.registerDefaultInstance(ProtoMessage.class, protoMessage);
    }

    /**
     * Starts with empty data, name and item list instead of nulls.
     */
    public ProtoMessage() {
        this.data = ByteString.EMPTY;
        this.name = "";
        this.items = EmptyFields.EMPTY;
    }
}
