/*
 * Protocol-buffer lite message holding six byte-string fields, an optional nested Settings2
 * message and an int state. A single default instance, built and registered in the static block,
 * backs parsing, builders and the parser accessor. The v method answers the runtime's requests by
 * index.
 */
package unnamed;

public final class RingtoneSettings extends GeneratedMessageLite {
    private static final RingtoneSettings DEFAULT_INSTANCE;
    /**
     * Built on first request in v and published through this volatile field, so other threads see
     * a fully made parser.
     */
    private static volatile Parser PARSER;

    static {
        RingtoneSettings ringtoneSettings = new RingtoneSettings();
        DEFAULT_INSTANCE = ringtoneSettings;
        GeneratedMessageLite.registerDefaultInstance(RingtoneSettings.class, ringtoneSettings);
    }

    /**
     * Bit 1 is set by setSettings to record that the nested message was given; no other setter
     * shown touches these bits.
     */
    private int bitField0;
    /**
     * The byte fields start as the empty ByteString and their setters refuse null, so the getters
     * never return null.
     */
    private ByteString firstBytes = ByteString.EMPTY;
    private ByteString secondBytes = ByteString.EMPTY;
    private ByteString thirdBytes = ByteString.EMPTY;
    private ByteString fourthBytes = ByteString.EMPTY;
    private ByteString fifthBytes = ByteString.EMPTY;
    private ByteString sixthBytes = ByteString.EMPTY;
    private Settings2 settings;
    private int state;

    public static RingtoneSettings parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) {
        return (RingtoneSettings) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SettingsBuilder newBuilder() {
        return (SettingsBuilder) RingtoneSettings.DEFAULT_INSTANCE.createBuilder();
    }

    public static Parser parser() {
        return RingtoneSettings.DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * An unset nested message reads as the Settings2 default instance, so callers need no null
     * check.
     */
    public final Settings2 getSettings() {
        Settings2 settings0 = this.settings;
        return settings0 == null ? Settings2.getDefaultInstance() : settings0;
    }

    public final ByteString getFirstBytes() {
        return this.firstBytes;
    }

    public final ByteString getSecondBytes() {
        return this.secondBytes;
    }

    public final ByteString getThirdBytes() {
        return this.thirdBytes;
    }

    public final ByteString getFourthBytes() {
        return this.fourthBytes;
    }

    public final ByteString getFifthBytes() {
        return this.fifthBytes;
    }

    public final ByteString getSixthBytes() {
        return this.sixthBytes;
    }

    public final int getState() {
        return state;
    }

    /**
     * Resets state to 0, the value a new instance holds.
     */
    public final void clearState() {
        this.state = 0;
    }

    /**
     * Stores the value as given and marks it present in bitField0.
     */
    public final void setSettings(final Settings2 param) {
        this.settings = param;
        this.bitField0 |= 1;
    }

    /**
     * Throws NullPointerException for null and leaves the field unchanged; the other five byte
     * setters follow the same rule.
     */
    public final void setFirstBytes(final LiteralByteString param) {
        if (param != null) {
            this.firstBytes = param;
            return;
        }
        throw new NullPointerException();
    }

    public final void setSecondBytes(final LiteralByteString param) {
        if (param != null) {
            this.secondBytes = param;
            return;
        }
        throw new NullPointerException();
    }

    public final void setThirdBytes(final LiteralByteString param) {
        if (param != null) {
            this.thirdBytes = param;
            return;
        }
        throw new NullPointerException();
    }

    public final void setFourthBytes(final LiteralByteString param) {
        if (param != null) {
            this.fourthBytes = param;
            return;
        }
        throw new NullPointerException();
    }

    public final void setFifthBytes(final LiteralByteString param) {
        if (param != null) {
            this.fifthBytes = param;
            return;
        }
        throw new NullPointerException();
    }

    public final void setSixthBytes(final LiteralByteString param) {
        if (param != null) {
            this.sixthBytes = param;
            return;
        }
        throw new NullPointerException();
    }

    /**
     * The method id is first mapped to an index. Index 0 returns the byte 1, 2 a field layout
     * built from the default instance, 3 a new empty message, 4 a builder over the default
     * instance, 5 the default instance and 6 the shared parser. Index 1 and any other index throw
     * NullPointerException, since throw null does that.
     */
    @Override
    public final Object v(int methodId, GeneratedMessageLite message) {
        switch (StringUtil.toIndex(methodId)) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                return new RawMessageInfo(RingtoneSettings.DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", "", "", "", ""});
            }
            case 3: {
                return new RingtoneSettings();
            }
            case 4: {
                return new SettingsBuilder(RingtoneSettings.DEFAULT_INSTANCE);
            }
            case 5: {
                return RingtoneSettings.DEFAULT_INSTANCE;
            }
            case 6: {
                Parser parser0 = RingtoneSettings.PARSER;
                if (parser0 == null) {
                    // The field is read again under the class lock, so threads racing here create
                    // only one parser.
                    synchronized (RingtoneSettings.class) {
                        parser0 = RingtoneSettings.PARSER;
                        if (parser0 == null) {
                            parser0 = new DefaultInstanceBasedParser(RingtoneSettings.DEFAULT_INSTANCE);
                            RingtoneSettings.PARSER = parser0;
                        }
                    }
                }
                return parser0;
            }
            default: {
                throw null;
            }
        }
    }
}
