package unnamed;

public final class ProtoMessage5 extends RequestHolder {

    private static final ProtoMessage5 defaultInstance;

    @Override
    public final Object dynamicMethod(int n) {
        switch (n - 1) {
            case 0: {
                return Byte.valueOf((byte)1);
            }
            case 2: {
                return new MessageSchemaInfo(defaultInstance, "\u0004\0", null);
            }
            case 3: {
                return new ProtoMessage5();
            }
            case 4: {
                return new MessageBuilder2(defaultInstance);
            }
            case 5: {
                return defaultInstance;
            }
        }
        throw null;
    }

    static {
        defaultInstance = new ProtoMessage5();
        RequestHolder.registerDefault(ProtoMessage5.class, defaultInstance);
    }

    public static ProtoMessage5 getDefaultInstance() {
        return defaultInstance;
    }
}
