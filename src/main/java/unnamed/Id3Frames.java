package unnamed;

/**
 * Reads the frames of an ID3 tag (versions 2.2 to 2.4) from a {@link ParsableBuffer} positioned
 * at the first frame.
 */
public final class Id3Frames {
    private Id3Frames() {
    }

    /**
     * Undoes unsynchronisation in the length bytes from the buffer's position (every 0xFF 0x00
     * becomes 0xFF) and returns the new length.
     */
    public static int removeUnsync(int length, ParsableBuffer buffer) {
        byte[] data = buffer.data;
        int start = buffer.position;
        for (int i = start; i + 1 < start + length; i++) {
            if ((data[i] & 0xFF) == 0xFF && data[i + 1] == 0) {
                System.arraycopy(data, i + 2, data, i + 1, length - (i - start) - 2);
                length--;
            }
        }
        return length;
    }

    /**
     * Whether the frames from the buffer's position all fit in it. Version 2.4 sizes are
     * synchsafe unless unsignedSizes is set. The position is left where it was.
     */
    public static boolean validate(ParsableBuffer buffer, int majorVersion, int frameHeaderLength, boolean unsignedSizes) {
        int start = buffer.position;
        try {
            while (buffer.bytesLeft() >= frameHeaderLength) {
                int id;
                long size;
                int flags;
                if (majorVersion >= 3) {
                    id = buffer.readInt();
                    size = buffer.readInt() & 0xFFFFFFFFL;
                    flags = buffer.readUnsignedByte() << 8 | buffer.readUnsignedByte();
                } else {
                    id = buffer.readUnsignedInt24();
                    size = buffer.readUnsignedInt24();
                    flags = 0;
                }
                if (id == 0 && size == 0 && flags == 0) {
                    // Padding: no frames follow.
                    return true;
                }
                if (majorVersion == 4 && !unsignedSizes) {
                    if ((size & 0x808080L) != 0) {
                        return false;
                    }
                    size = synchSafe(size);
                }
                int minimum = 0;
                if (majorVersion == 4) {
                    minimum = ((flags & 0x40) != 0 ? 1 : 0) + ((flags & 0x01) != 0 ? 4 : 0);
                } else if (majorVersion == 3) {
                    minimum = ((flags & 0x20) != 0 ? 1 : 0) + ((flags & 0x80) != 0 ? 4 : 0);
                }
                if (size < minimum || buffer.bytesLeft() < size) {
                    return false;
                }
                buffer.skipBytes((int) size);
            }
            return true;
        } finally {
            buffer.position = start;
        }
    }

    /**
     * Reads the frame at the buffer's position and moves past it. Returns null for a frame the
     * filter skips; padding or a frame that does not fit ends the tag (the position moves to the
     * limit).
     */
    public static TagFrame decodeFrame(int majorVersion, ParsableBuffer buffer, boolean unsignedSizes, FrameFilter filter) {
        int id0 = buffer.readUnsignedByte();
        int id1 = buffer.readUnsignedByte();
        int id2 = buffer.readUnsignedByte();
        int id3 = majorVersion >= 3 ? buffer.readUnsignedByte() : 0;
        int size;
        if (majorVersion == 4) {
            size = buffer.readInt();
            if (!unsignedSizes) {
                size = (int) synchSafe(size & 0xFFFFFFFFL);
            }
        } else if (majorVersion == 3) {
            size = buffer.readInt();
        } else {
            size = buffer.readUnsignedInt24();
        }
        if (majorVersion >= 3) {
            // The two flag bytes; the body is kept as it is.
            buffer.skipBytes(2);
        }
        if ((id0 | id1 | id2 | id3) == 0 || size <= 0 || size > buffer.bytesLeft()) {
            buffer.position = buffer.limit;
            return null;
        }
        if (filter != null && !filter.evaluate(majorVersion, id0, id1, id2, id3)) {
            buffer.skipBytes(size);
            return null;
        }
        byte[] data = new byte[size];
        System.arraycopy(buffer.data, buffer.position, data, 0, size);
        buffer.skipBytes(size);
        StringBuilder id = new StringBuilder().append((char) id0).append((char) id1).append((char) id2);
        if (majorVersion >= 3) {
            id.append((char) id3);
        }
        return new TagFrame(id.toString(), data);
    }

    /** Four bytes of seven bits each to their value. */
    private static long synchSafe(long value) {
        return (value & 0xFF) | ((value >> 8) & 0xFF) << 7 | ((value >> 16) & 0xFF) << 14 | ((value >> 24) & 0xFF) << 21;
    }
}
