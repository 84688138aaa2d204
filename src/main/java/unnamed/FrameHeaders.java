package unnamed;

import java.nio.ByteBuffer;

public abstract class FrameHeaders {
    public static final c16 EMPTY_FRAME = c16.a(new byte[0]);

    public static final c16 uncompressedFrame(int length) {
        return c16.a(ByteBuffer.allocate(5).put((byte) 0).putInt(length).array());
    }

    public static final c16 compressedFrame(int length) {
        return c16.a(ByteBuffer.allocate(5).put((byte) 1).putInt(length).array());
    }

    /** The output prefix of keys without one. */
    public static final c16 EMPTY_PREFIX = c16.a(new byte[0]);

    /** The output prefix of Tink keys: 0x01 and the key id. */
    public static final c16 tinkPrefix(Integer id) {
        return c16.a(ByteBuffer.allocate(5).put((byte) 1).putInt(id).array());
    }

    /** The output prefix of legacy and crunchy keys: 0x00 and the key id. */
    public static final c16 legacyPrefix(Integer id) {
        return c16.a(ByteBuffer.allocate(5).put((byte) 0).putInt(id).array());
    }
}
