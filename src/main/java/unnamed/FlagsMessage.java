/*
 * Message type with three boolean fields and a registered default instance. v maps the ordinal of
 * i as follows: 0 returns 1, 2 a schema holder, 3 a new instance, 4 a bs3 builder, 5 the default
 * instance, and 6 a parser created once. Ordinal 1 and any other value reach throw null.
 */
package unnamed;

public final class FlagsMessage extends u26 {
    private static final FlagsMessage DEFAULT_INSTANCE = new FlagsMessage();
    private static volatile w36 PARSER;
    private int bitField0;
    private boolean enabled;
    private boolean active;
    private boolean visible;

    static {
        u26.t(FlagsMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object v(int i, u26 generatedMessageLite) {
        int ordinal = StringUtil.ordinalOf(i);
        if (ordinal != 0) {
            if (ordinal != 2) {
                if (ordinal != 3) {
                    if (ordinal != 4) {
                        if (ordinal != 5) {
                            if (ordinal == 6) {
                                // Double-checked creation: the volatile PARSER is read again under
                                // the class lock so that only one t26 is stored.
                                w36 messageParser = PARSER;
                                if (messageParser == null) {
                                    synchronized (FlagsMessage.class) {
                                        messageParser = PARSER;
                                        if (messageParser == null) {
                                            messageParser = new t26(DEFAULT_INSTANCE);
                                            PARSER = messageParser;
                                        }
                                    }
                                }
                                return messageParser;
                            }
                            throw null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new bs3(DEFAULT_INSTANCE);
                }
                return new FlagsMessage();
            }
            return new a46(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ""});
        }
        return (byte) 1;
    }
}
