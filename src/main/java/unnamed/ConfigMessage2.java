/*
 * A message class with mode, name, label and payload fields, registered with its superclass under
 * a shared default instance in the static initializer. Each setter records presence in bitField0_.
 * v answers the superclass's requests by ordinal with byte 1, a field table, a new instance, a
 * builder, the default instance or a lazily built parser.
 */
package unnamed;

public final class ConfigMessage2 extends u26 {
    private static final ConfigMessage2 DEFAULT_INSTANCE = new ConfigMessage2();
    private static volatile w36 PARSER;
    /**
     * Presence bits: 1 for mode, 2 for name, 8 for payload.
     */
    private int bitField0_;
    private int mode_;
    private String name_ = "";
    private String label_ = "";
    private Payload payload_;

    static {
        u26.t(ConfigMessage2.class, DEFAULT_INSTANCE);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.q();
    }

    public final void setName(String str) {
        // getClass() throws NullPointerException for a null name before any field changes.
        str.getClass();
        this.bitField0_ |= 2;
        this.name_ = str;
    }

    public final void setPayload(Payload payload) {
        this.payload_ = payload;
        this.bitField0_ |= 8;
    }

    public final void setMode(int i) {
        // The stored value is one less than the argument: setMode(1) stores 0.
        this.mode_ = i - 1;
        this.bitField0_ |= 1;
    }

    @Override
    public final Object v(int i, u26 message) {
        int i2 = StringUtil.toOrdinal(i);
        if (i2 != 0) {
            if (i2 != 2) {
                if (i2 == 3) {
                    return new ConfigMessage2();
                }
                if (i2 == 4) {
                    return new Builder(DEFAULT_INSTANCE);
                }
                if (i2 != 5) {
                    if (i2 == 6) {
                        w36 parser = PARSER;
                        // Double-checked locking on the volatile PARSER means at most one parser
                        // is built and every thread sees the same one.
                        if (parser == null) {
                            synchronized (ConfigMessage2.class) {
                                parser = PARSER;
                                if (parser == null) {
                                    parser = new t26(DEFAULT_INSTANCE);
                                    PARSER = parser;
                                }
                            }
                        }
                        return parser;
                    }
                    // Any other ordinal throws NullPointerException through throw null.
                    throw null;
                }
                return DEFAULT_INSTANCE;
            }
            return new a46(DEFAULT_INSTANCE, "", new Object[]{"", "", EnumVerifier.INSTANCE, "", "", ""});
        }
        return (byte) 1;
    }
}
