/*
 * Message type with one string field. dispatchMethod answers the u26 base class by method index: 0
 * gives the status byte, 2 the message info, 3 a new instance, 4 a builder, 5 the shared default
 * instance and 6 the parser.
 */
package unnamed;

public final class ProtoMessageA extends u26 {

    private static final ProtoMessageA DEFAULT_INSTANCE = new ProtoMessageA();

    private String value = "";

    static {
        // Static initializers run in textual order, so DEFAULT_INSTANCE already exists when it is
        // registered here.
        u26.registerDefault(ProtoMessageA.class, DEFAULT_INSTANCE);
    }

    private static volatile MessageParser PARSER;



    @Override
    public final Object dispatchMethod(int methodId, u26 arg) {
        switch (StringUtil.toMethodIndex(methodId)) {
            case 0:
                return (byte) 1;
            case 2:
                a46 info =
                        new a46(DEFAULT_INSTANCE, "", new Object[] {
                            ""
                        });
                return info;
            case 3:
                return new ProtoMessageA();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking: PARSER is volatile, so a thread reading outside the lock
                // sees either null or a fully built parser, and only one parser is stored.
                MessageParser parser = ProtoMessageA.PARSER;
                if (parser == null) {
                    synchronized (ProtoMessageA.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                // Indexes not listed, including 1, throw a NullPointerException.
                throw null;
        }

    }


}
