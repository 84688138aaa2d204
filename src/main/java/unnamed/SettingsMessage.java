/*
 * Message class whose default instance is created and registered with GeneratedMessageBase when
 * the class loads.
 */
package unnamed;

public final class SettingsMessage extends GeneratedMessageBase {
    private int mode;
    private int level;
    private static final SettingsMessage DEFAULT_INSTANCE;

    static {
        SettingsMessage defInst = new SettingsMessage();
        DEFAULT_INSTANCE = defInst;
        GeneratedMessageBase.registerDefault(SettingsMessage.class, defInst);
    }

    /**
     * Dispatches on op: 1 yields the byte 1, 3 a RawMessageInfo2 over the default instance, 4 a
     * new instance, 5 a builder seeded with the default, and 6 the default itself; any other op
     * throws NullPointerException.
     */
    @Override
    public final Object handleOperation(int op) {
        Object info;
        int i = op - 1;
        if (i == 0) {
            return (byte) 1;
        } else if (i == 2) {
            Object[] objs = {"", ""};
            SettingsMessage defInst = DEFAULT_INSTANCE;
            info = new RawMessageInfo2(defInst, "", objs);
        } else if (i == 3) {
            info = new SettingsMessage();
        } else if (i == 4) {
            info = new DefaultInstanceBuilder(DEFAULT_INSTANCE);
        } else if (i == 5) {
            info = DEFAULT_INSTANCE;
        } else {
            throw null;
        }

        return info;
    }
}
