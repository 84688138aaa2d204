/*
 * Message class with three int fields whose behaviour is served through dispatch. A single default
 * instance is created and registered with the base class when the class loads.
 */
package unnamed;

public final class GeneratedMessage extends GeneratedMessageBase {
    private static final GeneratedMessage DEFAULT_INSTANCE;
    private int flags_;
    private int value_;
    private int type_;

    @Override
    public final Object dispatch(int methodToInvoke) {
        // The code is offset by one. 1 returns the byte 1, 3 returns the message info built on the
        // default instance and verifiers, 4 a new instance, 5 a builder and 6 the default
        // instance. Every other code, including 2, throws.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo2(DEFAULT_INSTANCE, "", new Object[]{"", "", EnumVerifiers.FLAGS_VERIFIER, "", TypeVerifiers.TYPE_VERIFIER});
            case 3:
                return new GeneratedMessage();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }

    static {
        GeneratedMessage generatedMessage = new GeneratedMessage();
        DEFAULT_INSTANCE = generatedMessage;
        GeneratedMessageBase.registerDefaultInstance(GeneratedMessage.class, generatedMessage);
    }
}
