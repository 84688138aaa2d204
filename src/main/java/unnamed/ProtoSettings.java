/*
 * Settings message built on the u26 base. A single default instance is registered with u26 when
 * the class loads, and the method-index dispatch in v supplies new instances, a builder, the
 * default instance and a lazily created parser. Fields start at false or 0, except timeoutMillis_,
 * which starts at 5000. The getters only read fields.
 */
package unnamed;

public final class ProtoSettings extends u26 {
    private static final ProtoSettings DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;
    private boolean autoCorrect_;
    private int bitField0_;
    private boolean enabled_;
    private boolean removeSpaces_;
    private int timeoutMillis_ = 5000;
    private boolean useNightMode_;

    static {
        ProtoSettings newInstance = new ProtoSettings();
        DEFAULT_INSTANCE = newInstance;
        u26.t(ProtoSettings.class, newInstance);
    }

    public static ProtoSettings getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final int getTimeoutMillis() {
        return timeoutMillis_;
    }

    public final boolean isAutoCorrect() {
        return autoCorrect_;
    }

    // Dispatches the generated-message operations by method index
    @Override
    public final Object v(int i, u26 message) {
        // The raw index is first mapped through StringUtil.getMethodIndex. Index 1 and any
        // unlisted index reach the default branch, where throw null raises a NullPointerException.
        switch (StringUtil.getMethodIndex(i)) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = {"", "", "", "", "", ""};
                ProtoSettings defaultInstance = DEFAULT_INSTANCE;
                return new a46(defaultInstance, "", objArr);
            case 3:
                return new ProtoSettings();
            case 4:
                return new ProtoSettingsBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking: PARSER is volatile, so a non-null first read sees a
                // fully built parser. The class lock makes racing threads share one
                // DefaultInstanceParser.
                MessageParser messageParser2 = PARSER;
                if (messageParser2 == null) {
                    MessageParser messageParser;
                    synchronized (ProtoSettings.class) {
                        messageParser = PARSER;
                        if (messageParser == null) {
                            messageParser = new DefaultInstanceParser(DEFAULT_INSTANCE);
                            PARSER = messageParser;
                        }
                    }
                    return messageParser;
                }
                return messageParser2;
            default:
                throw null;
        }
    }

    public final boolean isEnabled() {
        return enabled_;
    }
}
