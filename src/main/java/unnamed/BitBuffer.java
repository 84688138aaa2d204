/*
 * Reads big-endian bit fields from a byte array: setPosition jumps to a byte boundary, then
 * readBits and skipBits move one shared bit cursor.
 */
package unnamed;

/**
 * Reads bit fields from a byte array, most significant bit first.
 */
public final class BitBuffer {
    public byte[] data;
    public final int length;
    private int bitPosition;

    public BitBuffer(byte[] data, int length) {
        this.data = data;
        this.length = length;
    }

    public void setPosition(int position) {
        bitPosition = position * 8;
    }

    public int readBits(int count) {
        int value = 0;
        for (int i = 0; i < count; i++) {
            // The byte is bitPosition / 8 and the bit within it is 7 - offset, so bitPosition 10
            // reads bit 5 of data[1].
            int bit = (data[bitPosition >> 3] >> (7 - (bitPosition & 7))) & 1;
            value = (value << 1) | bit;
            bitPosition++;
        }
        return value;
    }

    public void skipBits(int count) {
        bitPosition += count;
    }
}
