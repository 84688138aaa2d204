/*
 * BoxBase subtype that passes every box position and size to the superclass and adds a static
 * big-endian int reader.
 */
package unnamed;

public final class Mp4Box extends BoxBase {
    /**
     * The & 0xFF masks stop sign extension, so bytes 00 00 01 02 give 258. position + 3 must lie
     * inside buffer.
     */
    public static int readBigEndianInt(int position, byte[] buffer) {
        return ((buffer[position] & 0xFF) << 24)
                | ((buffer[position + 1] & 0xFF) << 16) | ((buffer[position + 2] & 0xFF) << 8)
                | (buffer[position + 3] & 0xFF);
    }

    public Mp4Box(BoxType type, BoxHeader header, long headerStartPosition, long headerSize,
                  long endPosition, long dataEndPosition, long size, int index) {
        super(type, header, headerStartPosition, headerSize, endPosition, dataEndPosition,
                size, index);
    }
}
