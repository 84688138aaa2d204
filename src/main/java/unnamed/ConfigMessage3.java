/*
 * Defines a message type built around one default instance, which the static block creates and
 * registers with u26. The runtime calls v with a method code. The code's ordinal selects what v
 * returns: the byte 1, a schema object, a fresh instance, a builder, the default instance, or a
 * parser that is created once and shared.
 */
package unnamed;

public final class ConfigMessage3 extends u26 {
    private static final ConfigMessage3 DEFAULT_INSTANCE;
    public static final int ITEM_ONE = 1;
    public static final int ITEM_TWO = 2;
    public static final int ITEM_THREE = 3;
    /**
     * Declared volatile so the double-checked locking below can publish the parser to other
     * threads.
     */
    private static volatile MessageParser parser;
    // the message runtime resolves these fields by name
    private int zzd;
    private String zze = "";

    private int zzg;
    private FieldList zzf = ArrayFieldList.EMPTY;

    static {
        ConfigMessage3 item = new ConfigMessage3();
        DEFAULT_INSTANCE = item;
        u26.t(ConfigMessage3.class, item);
    }

    @Override
    public final Object v(int method, u26 param) {
        int selector = StringUtil.ordinal(method);
        if (selector == 0) {
            return (byte) 1;
        }

        if (selector == 2) {
            // The schema pairs the name strings with the SubMessage class and mj3.x. a46 receives
            // them together with DEFAULT_INSTANCE.
            Object[] fields = {
                    "",
                    "",
                    "",
                    SubMessage.class,
                    "",
                    mj3.x
            };

            ConfigMessage3 base = DEFAULT_INSTANCE;
            return new a46(base, "", fields);
        }

        if (selector == 3) {
            return new ConfigMessage3();
        }

        if (selector == 4) {
            return new MessageBuilder(DEFAULT_INSTANCE);
        }

        if (selector == 5) {
            return DEFAULT_INSTANCE;
        }

        if (selector == 6) {
            // The field is read again inside the lock, so two racing threads still create only one
            // t26, and later calls skip the lock.
            MessageParser cached = parser;
            if (cached == null) {
                synchronized (ConfigMessage3.class) {
                    cached = parser;
                    if (cached == null) {
                        cached = new t26(DEFAULT_INSTANCE);
                        parser = cached;
                    }
                }
            }
            return cached;
        }

        // Any selector not handled above (1 or above 6) ends here, and throw null raises a
        // NullPointerException.
        throw null;
    }
}
