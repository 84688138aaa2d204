/*
 * Message type with a bit field, an int flags field, two long time values and an int size.
 * dispatchMethod maps the index from StringUtil.toMethodIndex to one of these: the status byte,
 * message info, a new instance, a ProtoBuilder, the shared default instance, or a lazily created
 * parser.
 */
package unnamed;

public final class ProtoMessageB extends u26 {

    private static final ProtoMessageB DEFAULT_INSTANCE = new ProtoMessageB();

    private int bitField;
    private int flags;
    private long startTime;
    private long endTime;
    private int sizeBytes;

    static {
        u26.registerDefault(ProtoMessageB.class, DEFAULT_INSTANCE);
    }

    private static volatile MessageParser PARSER;

    @Override
    public final Object dispatchMethod(int methodId, u26 arg) {
        switch (StringUtil.toMethodIndex(methodId)) {
            case 0:
                return (byte) 1;
            case 2:
                // The object array is positional, with FieldTypeVerifier.VERIFIER in the third
                // slot; changing the order or count changes what the info object describes.
                a46 info = new a46(
                        DEFAULT_INSTANCE,
                       "",
                        new Object[]{
                                "",
                                "",
                                FieldTypeVerifier.VERIFIER,
                                "",
                                "",
                                ""
                        }


              ) ;
                return info;
            case 3:
                return new ProtoMessageB();
            case 4:
                return new ProtoBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:

                // Double-checked locking on the class: the volatile PARSER is read once without
                // the lock, then checked again inside it, so only one DefaultInstanceParser is
                // stored.
                MessageParser parser = ProtoMessageB.PARSER;
                if (parser == null) {
                    synchronized (ProtoMessageB.class) {
                        parser = PARSER;

                        if (parser == null) {
                            parser = new DefaultInstanceParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                // Any index other than 0 and 2 through 6 throws a NullPointerException.
                throw null;
        }

    }

}
