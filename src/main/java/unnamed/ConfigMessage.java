/*
 * Message type built on u26, with one default instance registered in the static block. Each setter
 * records that its field is present by setting a bit in bitField0: 1 for versionCode, 2 for name,
 * 4 for settings and 64 for mode. v switches on StringUtil.ordinalOf(i) and returns one of: the
 * memoized init state, a schema holder, a new instance, a z56 builder, the default instance, or a
 * parser created once on demand.
 */
package unnamed;

public final class ConfigMessage extends u26 {
    private static final ConfigMessage DEFAULT_INSTANCE = new ConfigMessage();
    private static volatile w36 PARSER;
    private int bitField0;
    private int versionCode;
    private r56 settings;
    private t56 extra;
    private int flagsValue;
    private int mode;
    private byte memoizedIsInitialized = (byte) 2;
    private String name = "";
    private y26 attributes = v26.e;
    private String label = "";
    private b36 paths = z36.e;

    static {
        u26.t(ConfigMessage.class, DEFAULT_INSTANCE);
    }

    public static z56 newBuilder() {
        return (z56) DEFAULT_INSTANCE.q();
    }

    public final int getPathsCount() {
        return this.paths.size();
    }

    public final void setVersionCode(int i) {
        this.bitField0 |= 1;
        this.versionCode = i;
    }

    public final void setName(String str) {
        // getClass throws NullPointerException on a null argument before any field or bit changes.
        str.getClass();
        this.bitField0 |= 2;
        this.name = str;
    }

    public final void setSettings(r56 settings) {
        this.settings = settings;
        this.bitField0 |= 4;
    }

    public final void addPaths(String str) {
        str.getClass();
        b36 fieldList = this.paths;
        // When the list's a flag is false, paths is swapped for the list returned by G with twice
        // the current size before adding. Example: 3 entries give G(6).
        if (!((v16) fieldList).a) {
            int size = fieldList.size();
            this.paths = fieldList.G(size + size);
        }
        this.paths.add(str);
    }

    public final void setMode(int i) {
        // The stored value is one less than the argument, so setMode(1) stores 0.
        this.mode = i - 1;
        this.bitField0 |= 64;
    }

    @Override
    public final Object v(int i, u26 generatedMessageLite) {
        switch (StringUtil.ordinalOf(i)) {
            case 0:
                return Byte.valueOf(this.memoizedIsInitialized);
            case 1:
                // Records 1 when an instance is passed and 0 when null is passed.
                this.memoizedIsInitialized = generatedMessageLite == null ? (byte) 0 : (byte) 1;
                return null;
            case 2:
                return new a46(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", "", "", "", "", e56.l, ""});
            case 3:
                return new ConfigMessage();
            case 4:
                return new z56(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                w36 messageParser = PARSER;
                // The volatile PARSER is read first, then checked again under the class lock, so
                // at most one t26 is created even when threads race.
                if (messageParser == null) {
                    synchronized (ConfigMessage.class) {
                        messageParser = PARSER;
                        if (messageParser == null) {
                            messageParser = new t26(DEFAULT_INSTANCE);
                            PARSER = messageParser;
                        }
                    }
                }
                return messageParser;
            default:
                // Any other ordinal throws NullPointerException.
                throw null;
        }
    }

    public final String getName() {
        return this.name;
    }
}
