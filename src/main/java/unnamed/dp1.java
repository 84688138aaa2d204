package unnamed;

/**
 * A byte array read front to back, big-endian (a media parser's buffer): a is the data, b the
 * position, c the limit.
 */
public class dp1 {
    public byte[] a;
    public int b;
    public int c;

    public dp1(int length) {
        this.a = new byte[length];
        this.c = length;
    }

    /** Bytes left to read. */
    public int a() {
        return c - b;
    }

    /** Starts over with a cleared array of the given length. */
    public void J(int length) {
        if (a.length < length) {
            a = new byte[length];
        }
        b = 0;
        c = length;
    }

    /** Starts over on the given data. */
    public void K(int length, byte[] data) {
        a = data;
        b = 0;
        c = length;
    }

    public void M(int position) {
        b = position;
    }

    public void N(int count) {
        b += count;
    }

    public int z() {
        return a[b++] & 0xFF;
    }

    public int G() {
        int value = (a[b] & 0xFF) << 8 | (a[b + 1] & 0xFF);
        b += 2;
        return value;
    }

    /** The big-endian int at position in data (a start code). */
    public static int g(int position, byte[] data) {
        return (data[position] & 0xFF) << 24 | (data[position + 1] & 0xFF) << 16
                | (data[position + 2] & 0xFF) << 8 | (data[position + 3] & 0xFF);
    }

    /**
     * Reads an MPEG program stream pack header's system clock reference (33 bits, 90 kHz) from
     * the 6 bytes at the position; -9223372036854775807 (unknown) when the marker bits are wrong.
     */
    public static long c(dp1 buffer) {
        int start = buffer.b;
        if (buffer.a() < 9) {
            return -9223372036854775807L;
        }
        byte[] d = new byte[9];
        System.arraycopy(buffer.a, start, d, 0, 9);
        buffer.b = start;
        if ((d[0] & 0xC4) != 0x44 || (d[2] & 0x04) != 0x04 || (d[4] & 0x04) != 0x04 || (d[5] & 0x01) != 0x01
                || (d[8] & 0x03) != 0x03) {
            return -9223372036854775807L;
        }
        return ((d[0] & 0x38L) >> 3) << 30 | (d[0] & 0x03L) << 28 | (d[1] & 0xFFL) << 20
                | ((d[2] & 0xF8L) >> 3) << 15 | (d[2] & 0x03L) << 13 | (d[3] & 0xFFL) << 5 | (d[4] & 0xF8L) >> 3;
    }
}
