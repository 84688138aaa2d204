/*
 * A lite protobuf-style message with an enabled flag and a count, built through a registered
 * default instance. Setters mark presence bits, and dynamicMethod returns instances, builders,
 * schema info and a lazily created parser.
 */
package unnamed;

public final class ProtoMessage2 extends LiteMessage {
    public static final int TYPE_ONE = 1;

    public static final int TYPE_TWO = 2;

    private static final ProtoMessage2 DEFAULT_INSTANCE;

    private static volatile MessageParser parser;

    private boolean enabled_ = false;

    private int count_ = 0;

    private int bitField0_;

    static {
        DEFAULT_INSTANCE = new ProtoMessage2();
        LiteMessage.registerDefault(ProtoMessage2.class, DEFAULT_INSTANCE);
    }

    public static ProtoMessage2Builder newBuilder() {
        return (ProtoMessage2Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public boolean getEnabled() {
        return enabled_;
    }

    public void setEnabled(boolean value) {
        // Bit 0 marks enabled and bit 1 marks count, so setting both leaves bitField0_ equal to 3.
        bitField0_ |= 0x00000001;
        enabled_ = value;
    }

    public void setCount(int value) {
        bitField0_ |= 0x00000002;
        count_ = value;
    }

    // Dispatches on the index of the requested operation.
    @Override
    public final Object dynamicMethod(int method, LiteMessage arg0) {
        // Index 0 gives byte 1, 2 a schema with three empty strings, 3 a new message, 4 a builder,
        // 5 the default instance and 6 the parser.
        switch (StringUtil.ordinal(method)) {
            case 3: {
                return new ProtoMessage2();
            }
            case 4: {
                return new ProtoMessage2Builder(DEFAULT_INSTANCE);
            }
            case 2: {
                Object objects[] = new Object[3];
                String temp = "";
                objects[0] = temp;
                objects[1] = temp;
                objects[2] = temp;
                return new MessageSchemaInfo(DEFAULT_INSTANCE, temp, objects);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 6: {
                // The volatile field plus the re-check inside the lock makes concurrent first
                // calls share one parser.
                MessageParser parser = ProtoMessage2.parser;
                if (parser == null) {
                    synchronized (ProtoMessage2.class) {
                        parser = ProtoMessage2.parser;
                        if (parser == null) {
                            parser = new DefaultInstanceParser(DEFAULT_INSTANCE);
                            ProtoMessage2.parser = parser;
                        }
                    }
                }
                return parser;
            }
            case 0: {
                return (byte) 1;
            }
        }
        // An index without a case throws NullPointerException.
        throw null;
    }
}
