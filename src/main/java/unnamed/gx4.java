package unnamed;

/**
 * A readable byte array with a read position: B is the bytes left, b reads a big-endian int and K
 * an unsigned byte.
 */
public class gx4 {
    public byte[] data;
    public int position;
    public int limit;

    public gx4(byte[] data, int limit) {
        this.data = data;
        this.limit = limit;
    }

    public int B() {
        return limit - position;
    }

    public int b() {
        int value = (data[position] & 255) << 24 | (data[position + 1] & 255) << 16 | (data[position + 2] & 255) << 8
                | (data[position + 3] & 255);
        position += 4;
        return value;
    }

    public int K() {
        return data[position++] & 255;
    }
}
