package unnamed;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * A growing byte buffer: H writes a byte, N a UTF-8 string, C returns the bytes.
 */
public final class Buffer2 {
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    public long size;
    public long b;
    public Object head;

    public Buffer2 H(int value) {
        bytes.write(value);
        size++;
        b = size;
        return this;
    }

    public Buffer2 N(String text) {
        byte[] data = text.getBytes(StandardCharsets.UTF_8);
        bytes.write(data, 0, data.length);
        size += data.length;
        b = size;
        return this;
    }

    /**
     * The first count bytes.
     */
    public byte[] C(long count) {
        byte[] all = bytes.toByteArray();
        return count >= all.length ? all : java.util.Arrays.copyOf(all, (int) count);
    }
}
