package unnamed;

/**
 * A byte array read front to back, big-endian (a media parser's buffer).
 */
public class ParsableBuffer {
    public byte[] data;
    public int position;
    public int limit;

    public ParsableBuffer(int limit) {
        this.data = new byte[limit];
        this.limit = limit;
    }

    /** Starts over with an empty array of the given length. */
    public void reset(int limit) {
        this.data = data.length < limit ? new byte[limit] : data;
        this.position = 0;
        this.limit = limit;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public int bytesLeft() {
        return limit - position;
    }

    public void skipBytes(int count) {
        position += count;
    }

    public int readUnsignedInt24() {
        int value = (data[position] & 0xFF) << 16 | (data[position + 1] & 0xFF) << 8 | (data[position + 2] & 0xFF);
        position += 3;
        return value;
    }

    public int readInt() {
        int value = (data[position] & 0xFF) << 24 | (data[position + 1] & 0xFF) << 16
                | (data[position + 2] & 0xFF) << 8 | (data[position + 3] & 0xFF);
        position += 4;
        return value;
    }

    /** Four bytes of seven bits each (ID3 sizes). */
    public int readSynchSafeInt() {
        int value = (data[position] & 0x7F) << 21 | (data[position + 1] & 0x7F) << 14
                | (data[position + 2] & 0x7F) << 7 | (data[position + 3] & 0x7F);
        position += 4;
        return value;
    }

    /** Reads the given array, of which the first limit bytes are readable. */
    public ParsableBuffer(byte[] data, int limit) {
        this.data = data;
        this.limit = limit;
    }

    public int readUnsignedByte() {
        return data[position++] & 0xFF;
    }
}
