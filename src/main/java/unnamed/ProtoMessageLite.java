/*
 * Protobuf-lite style message with one shared default instance, registered with the base class
 * during static initialization. dispatchMethod answers the base class's method-kind requests: an
 * initialized marker, message info, a new instance, a builder, or the default instance.
 */
package unnamed;

public final class ProtoMessageLite extends GeneratedMessageBase {
    /**
     * Field initializers run before the static block in textual order, so the instance exists when
     * it is registered.
     */
    private static final ProtoMessageLite DEFAULT_INSTANCE = new ProtoMessageLite();

    private int bitField;
    private NestedMessage valueField;

    static {
        GeneratedMessageBase.registerDefaultInstance(ProtoMessageLite.class, DEFAULT_INSTANCE);
    }

    // Dispatch on the message method kind; the ids are offset by one.
    @Override
    public final Object dispatchMethod(int methodId) {
        // After the offset, method id 1 gives byte 1, 3 gives message info with empty strings, 4 a
        // new instance, 5 a builder on the default, and 6 the default. Id 2 or any other id throws
        // NullPointerException through throw null.
        switch (methodId - 1) {
            case 0:
                return (byte) 1;

            case 2:
                Object[] objects = new Object[] { "", "" };
                ProtoMessageLite defaultInstance = DEFAULT_INSTANCE;
                return new RawMessageInfo2(defaultInstance, "", objects);

            case 3:
                return new ProtoMessageLite();

            case 4:
                return new ProtoMessageLiteBuilder(DEFAULT_INSTANCE);

            case 5:
                return DEFAULT_INSTANCE;

            default:
                throw null;
        }
    }
}
