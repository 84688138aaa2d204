/*
 * Reads a byte array front to back: each read advances position, and bytesLeft is the gap to
 * limit, which starts at the array length.
 */
package unnamed;

/**
 * Bytes of a packet with a read position.
 */
public class PacketBuffer {
    public byte[] data;
    public int position;
    public int limit;

    public PacketBuffer(byte[] data) {
        this.data = data;
        this.limit = data.length;
    }

    public int bytesLeft() {
        return limit - position;
    }

    public int readUnsignedByte() {
        // Masking with 0xFF turns the signed byte into 0..255; for example, byte -1 gives 255.
        return data[position++] & 0xFF;
    }

    public void skipBytes(int count) {
        position += count;
    }

    public void readBytes(int count, byte[] target, int offset) {
        System.arraycopy(data, position, target, offset, count);
        position += count;
    }
}
