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
}
