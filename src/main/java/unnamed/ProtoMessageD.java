/*
 * Message type with a header and a body, registered with GeneratedMessageBase when the class
 * loads. dispatchMethod subtracts one from methodId, so methodId 1 gives the status byte, 3 the
 * message info, 4 a new instance, 5 a builder and 6 the default instance.
 */
package unnamed;

public final class ProtoMessageD extends GeneratedMessageBase{
    private static final ProtoMessageD DEFAULT_INSTANCE = new ProtoMessageD();

    private int bitField =0;

    private MessageHeader header=null;
   private MessageBody body = null;

    static {
        GeneratedMessageBase.registerDefaultMessage(ProtoMessageD.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dispatchMethod(int methodId) {
        // There is no parser case, so methodId 2, 7 or higher, and anything below 1 all throw a
        // NullPointerException.
        switch (methodId - 1) {
            case 0:
                return (byte) 1;
            case 2:
                RawMessageInfo2 info =new RawMessageInfo2(DEFAULT_INSTANCE, ""
                        , new Object [] {
                                "",
                                "",
                                ""
                        });
            return info;

            case 3:
                    return  new ProtoMessageD();

            case 4:
                return  new BaseMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;


                 default:

                throw null;

        }

    }

}
