/*
 * Message type with an optional timestamp and mode, each marked in bitField when set (0x1 for
 * timestamp, 0x2 for mode). A single default instance, created at class load, serves as the
 * prototype for builders. v dispatches per-ordinal requests to create instances, builders or the
 * shared parser.
 */
package unnamed;

public final class SegmentMessage extends u26 {
    private int bitField;
    private long timestamp;
    private int mode;

    static {
        SegmentMessage segmentMessage = new SegmentMessage();
        // Assigning DEFAULT_INSTANCE before its declaration is legal here, and since the
        // declaration has no initializer the value stays.
        DEFAULT_INSTANCE = segmentMessage;
        u26.t(SegmentMessage.class, segmentMessage);
    }

    private static final SegmentMessage DEFAULT_INSTANCE;

    public SegmentMessage() {
    }

    public final void setTimestamp(long value) {
        bitField |= 0x1;
        timestamp = value;
    }

    public final void setMode(int value) {
        // Stores one less than the value passed: setMode(3) keeps 2.
        mode = value - 1;
        bitField |= 0x2;
    }

    public static SegmentMessageBuilder newBuilder() {
        return (SegmentMessageBuilder) SegmentMessage.DEFAULT_INSTANCE.q();
    }

    @Override
    public final Object v(int method, u26 message) {
        switch (StringUtil.toOrdinal(method)) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = {"", "", "", mj3.C};
                return new a46(SegmentMessage.DEFAULT_INSTANCE, "", objects);
            case 3:
                return new SegmentMessage();
            case 4:
                return new SegmentMessageBuilder(SegmentMessage.DEFAULT_INSTANCE);
            case 5:
                return SegmentMessage.DEFAULT_INSTANCE;
            case 6:
                MessageParser messageParser =  SegmentMessage.parser;
                // Double-checked creation: the volatile field lets other threads see a fully built
                // parser, and the lock makes sure only one parser is created and kept.
                if (messageParser == null) {
                    synchronized (SegmentMessage.class) {
                        messageParser =  parser;
                        if (messageParser == null) {
                            messageParser = new DefaultInstanceParser(DEFAULT_INSTANCE);
                            SegmentMessage.parser = messageParser;
                        }
                    }
                }
                return messageParser;
            default:
                // Any other ordinal, including 1, throws a NullPointerException.
                throw null;
        }
    }

    private static volatile MessageParser parser;
}
