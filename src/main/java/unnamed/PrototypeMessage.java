/*
 * A generated-style message registers its default instance with GeneratedMessageBase and answers
 * numbered requests from invokeMethod.
 */
package unnamed;

public final class PrototypeMessage extends GeneratedMessageBase {

    private static final PrototypeMessage defaultInstance
            = new PrototypeMessage();

    private int bitField;

    private SettingsMessage settings;

    private MessageBody timing;

    static {
        GeneratedMessageBase.registerDefaultInstance(PrototypeMessage.class, defaultInstance);
    }

    @Override
    public final Object invokeMethod(int method) {
        // The number is shifted down by one: 1 gives the byte, 3 layout info, 4 a new message, 5 a
        // builder, 6 the default. 2 and unknown numbers reach throw null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new MessageLayoutInfo(defaultInstance, "", new Object[]{"", "", ""});
            case 3:
                return new PrototypeMessage();
            case 4:
                return new MessageBuilder(defaultInstance);
            case 5:
                return defaultInstance;
        }
        throw null;
    }
}
