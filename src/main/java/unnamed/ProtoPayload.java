/*
 * Message with four byte-string fields, each paired with a presence bit in bitField0, built on the
 * u26 base. A static default instance is created and registered with the base when the class
 * loads. parseFrom and newBuilder both start from that instance. v answers the base's requests by
 * index, and builds the parser lazily, at most once.
 */
package unnamed;

public final class ProtoPayload extends u26 {
    private static final ProtoPayload defaultInstance;
    private static volatile w36 parser;
    private int bitField0;
    private e26 firstBytes;
    private e26 fourthBytes;
    private e26 secondBytes;
    private e26 thirdBytes;

    static {
        ProtoPayload protoPayload = new ProtoPayload();
        defaultInstance = protoPayload;
        u26.t(ProtoPayload.class, protoPayload);
    }

    public ProtoPayload() {
        e26 byteString = e26.b;
        this.firstBytes = byteString;
        this.secondBytes = byteString;
        this.thirdBytes = byteString;
        this.fourthBytes = byteString;
    }

    public static ProtoPayload parseFrom(byte[] bytes, m26 registry) throws h36 {
        // The whole array is parsed against the default instance, and the result goes through
        // u26.y before the cast.
        u26 message = u26.x(defaultInstance, bytes, bytes.length, registry);
        u26.y(message);
        return (ProtoPayload) message;
    }

    public static sk3 newBuilder() {
        return (sk3) defaultInstance.q();
    }

    public final e26 getFirstBytes() {
        return this.firstBytes;
    }

    public final e26 getFourthBytes() {
        return this.fourthBytes;
    }

    public final e26 getSecondBytes() {
        return this.secondBytes;
    }

    public final e26 getThirdBytes() {
        return this.thirdBytes;
    }

    public final void setFirstBytes(e26 byteString) {
        byteString.getClass();
        // Each setter rejects null through getClass and then sets its own bit: first is 1, second
        // 2, third 4 and fourth 8. Setting all four leaves bitField0 at 15.
        this.bitField0 |= 1;
        this.firstBytes = byteString;
    }

    public final void setFourthBytes(e26 byteString) {
        byteString.getClass();
        this.bitField0 |= 8;
        this.fourthBytes = byteString;
    }

    public final void setSecondBytes(e26 byteString) {
        byteString.getClass();
        this.bitField0 |= 2;
        this.secondBytes = byteString;
    }

    public final void setThirdBytes(e26 byteString) {
        byteString.getClass();
        this.bitField0 |= 4;
        this.thirdBytes = byteString;
    }

    @Override
    public final Object v(int method, u26 message) {
        // The ordinal selects the answer: 0 gives the byte 1, 2 a descriptor with empty strings, 3
        // a new instance, 4 a builder, 5 the default instance and 6 the parser. Any other value, 1
        // included, throws.
        int methodIndex = StringUtil.ordinal(method);
        if (methodIndex == 0) {
            return (byte) 1;
        }
        if (methodIndex != 2) {
            if (methodIndex != 3) {
                if (methodIndex != 4) {
                    if (methodIndex != 5) {
                        if (methodIndex == 6) {
                            // Double-checked locking: the volatile field is read once outside the
                            // class lock and again inside it, so concurrent callers share one
                            // parser built from the default instance.
                            w36 localParser = parser;
                            if (localParser == null) {
                                synchronized (ProtoPayload.class) {
                                    localParser = parser;
                                    if (localParser == null) {
                                        localParser = new t26(defaultInstance);
                                        parser = localParser;
                                    }
                                }
                            }
                            return localParser;
                        }
                        throw null;
                    }
                    return defaultInstance;
                }
                return new sk3(defaultInstance);
            }
            return new ProtoPayload();
        }
        return new a46(defaultInstance, "", new Object[]{"", "", "", "", ""});
    }
}
