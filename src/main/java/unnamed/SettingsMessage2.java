/*
 * Protocol-buffer lite message holding a count, a level and an optional nested PolicyMessage. One
 * shared default instance, created and registered in the static initializer, backs parsing,
 * builders and the default getters. The v method answers the runtime's per-operation requests and
 * builds the parser lazily, once. Of the setters shown, only setPolicy records presence in
 * bitField.
 */
package unnamed;

public final class SettingsMessage2 extends GeneratedMessageLite {
    private int bitField;
    private int count;
    private PolicyMessage policy;
    private int level;
    private static final SettingsMessage2 DEFAULT_INSTANCE;
    private static volatile Parser PARSER;

    public static SettingsMessage2 parseFrom(e26 input, ExtensionRegistryLite extensionRegistry) {
        return (SettingsMessage2) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static SettingsMessage2Builder newBuilder() {
        return (SettingsMessage2Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public final PolicyMessage getPolicy() {
        // Never returns null: an unset policy reads as PolicyMessage's default instance.
        return this.policy == null ? PolicyMessage.getDefaultInstance() : this.policy;
    }

    public static SettingsMessage2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final int getLevel() {
        return this.level;
    }

    public final int getCount() {
        return this.count;
    }

    public final void setPolicy(PolicyMessage value) {
        this.policy = value;
        // Bit 0 of bitField records that policy has been set. setCount touches no bit.
        this.bitField |= 1;
    }

    public final void setCount(int value) {
        this.count = value;
    }

    @Override
    public final Object v(int n, GeneratedMessageLite generatedMessageLite) {
        // StringUtil.toOrdinal maps the request code to a case number. Case 0 returns the byte 1,
        // 2 the message layout info, 3 a new empty message, 4 a builder, 5 the shared default and
        // 6 the parser. Any other ordinal, including 1, reaches the throw.
        switch (StringUtil.toOrdinal(n)) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                Object[] objects = new Object[]{"", "", "", ""};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
            }
            case 3: {
                return new SettingsMessage2();
            }
            case 4: {
                return new SettingsMessage2Builder(DEFAULT_INSTANCE);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 6: {
                // Double-checked locking: the volatile field is read outside the lock and again
                // inside it, so at most one parser is built even under concurrent first calls.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (SettingsMessage2.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            default: {
                throw null;
            }
        }
    }

    static {
        // Registering the default instance lets the runtime find it by class before any parse.
        DEFAULT_INSTANCE = new SettingsMessage2();
        GeneratedMessageLite.registerDefaultInstance(SettingsMessage2.class, DEFAULT_INSTANCE);
    }
}
