/*
 * Message class whose f method dispatches on an index. Index 1 yields byte 1, 3 yields a
 * RawMessageInfo2 over the shared default instance, 4 yields a new instance, 5 yields a
 * MessageWrapper2, and 6 yields the default itself; any other index throws a NullPointerException.
 */
package unnamed;

public final class ProtoMessage4 extends GeneratedMessageBase {
    private static final ProtoMessage4 DEFAULT_INSTANCE;

    private int flags;
    private MessageHeader header;
    private MessageBody body;

    @Override
    public final Object f(int index) {
        switch(index) {
            default:
                throw null;
            case 1:
                return (byte)1;
            case 3:
                Object[] objects = new Object[]{"", "", ""};
                return new RawMessageInfo2(DEFAULT_INSTANCE, "", objects);
            case 4:
                return new ProtoMessage4();
            case 5:
                return new MessageWrapper2(DEFAULT_INSTANCE);
            case 6:
                return DEFAULT_INSTANCE;
        }
    }

    static {
        // The default instance is created once, when the class loads, and is handed to
        // GeneratedMessageBase.k together with this class.
        DEFAULT_INSTANCE = new ProtoMessage4();
        GeneratedMessageBase.k(ProtoMessage4.class, DEFAULT_INSTANCE);
    }
}
