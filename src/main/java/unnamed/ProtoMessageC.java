/*
 * Message type with a bit field and one nested ConfigMessage field, which is null until set.
 * dispatchMethod maps the index from StringUtil.toMethodIndex to one of these: the status byte,
 * message info, a new instance, a ProtoBuilder, the default instance, or the parser.
 */
package unnamed;

public final class  ProtoMessageC extends u26{

    private static final ProtoMessageC DEFAULT_INSTANCE = new ProtoMessageC();

     static {
        // Runs after DEFAULT_INSTANCE is built, because static initializers execute in textual
        // order.
        u26.registerDefault(ProtoMessageC.class, DEFAULT_INSTANCE);
     }

    private static volatile MessageParser PARSER;

    private int bitField=0;
    private ConfigMessage config = null;



    @Override
    public final Object dispatchMethod(int methodId , u26 arg){

        switch (StringUtil.toMethodIndex(methodId)) {
            case 0:
                return (byte) 1;

            case 2:
                a46 info =
                        new a46(DEFAULT_INSTANCE
                                , ""
                                , new Object[] {
                                    "",
                                    ""
                        });
                return info;
            case 3:
                return new ProtoMessageC();

            case 4:
                return new ProtoBuilder(DEFAULT_INSTANCE);

            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Read PARSER once without locking; creation happens only under the class lock
                // after a second null check, so concurrent first callers share one parser.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (ProtoMessageC.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
            // Unlisted indexes, including 1, throw a NullPointerException.
            throw null;
        }

    }


}
