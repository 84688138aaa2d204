/*
 * Message class holding one ByteString keyData field and a bitField0 int, built on
 * GeneratedMessageLite. The static block creates and registers one default instance, and
 * parseFrom, newBuilder and parser all start from that instance. The v method answers the base
 * class's per-operation requests, such as a new instance, a builder, the default instance or the
 * shared parser.
 */
package unnamed;

public final class KeyMessage extends GeneratedMessageLite {
    private static final KeyMessage defaultInstance;
    private static volatile MessageParser defaultInstanceParser;
    private int bitField0;
    private ByteString keyData = ByteString.EMPTY;

    static {
        KeyMessage keyMessage = new KeyMessage();
        defaultInstance = keyMessage;
        GeneratedMessageLite.registerDefaultInstance(KeyMessage.class, keyMessage);
    }

    public final ByteString getKeyData() {
        return keyData;
    }

    public final int getVersion() {
        return bitField0;
    }

    /**
     * getClass() throws NullPointerException on null, so this setter never stores a null keyData.
     */
    public final void setKeyData(ByteString byteString) {
        byteString.getClass();
        keyData = byteString;
    }

    public static KeyMessage parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) {
        return (KeyMessage) GeneratedMessageLite.m(defaultInstance, byteString, extensionRegistry);
    }

    public static MessageWrapper newBuilder() {
        return (MessageWrapper) defaultInstance.createBuilder();
    }

    public static MessageParser parser() {
        return defaultInstance.getParserForType();
    }

    @Override // unnamed.GeneratedMessageLite
    public final Object v(int i, GeneratedMessageLite ml) {
        // Dispatches on the requested message operation.
        switch (StringUtil.methodIndex(i)) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = {"", ""};
                KeyMessage km = defaultInstance;
                return new RawMessageInfo(km, "", objects);
            case 3:
                return new KeyMessage();
            case 4:
                return new MessageWrapper(defaultInstance);
            case 5:
                return defaultInstance;
            case 6:
                // Double-checked lazy creation: the volatile field lets later callers skip the
                // lock, and the second read under the class lock stops two threads from each
                // creating a parser.
                MessageParser messageParser = defaultInstanceParser;
                if (messageParser == null) {
                    synchronized (KeyMessage.class) {
                        messageParser = defaultInstanceParser;
                        if (messageParser == null) {
                            messageParser = new DefaultInstanceParser(defaultInstance);
                            defaultInstanceParser = messageParser;
                        }
                    }
                }
                return messageParser;
            // Index 1 and any unlisted index land here; throw null raises a NullPointerException.
            default:
                throw null;
        }
    }
}
