/*
 * Saves a four-field header as a fixed 24-byte binary file and loads it back. write deletes any
 * existing file, then writes count and kind as ints and timestamp and size as longs, big-endian.
 * read consumes the same sequence in the same order. Equality and hashing use all four fields, so
 * a header read back equals the one written.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Objects;

/** Header stored as two ints followed by two longs. */
public final class FileHeader {
    public final int kind;

    public final long timestamp;

    public final long size;

    public final int count;

    /**
     * The parameter order (timestamp, count, size, kind) differs from the on-disk order (count,
     * kind, timestamp, size); read maps one to the other.
     */
    public FileHeader(long timestamp, int count, long size, int kind)
    {
        this.kind = kind;
        this.timestamp = timestamp;
        this.size = size;
        this.count = count;
    }

    public final void write(File file) throws IOException
    {
        file.delete();
        try (DataOutputStream dos = new DataOutputStream(new FileOutputStream(file))) {
            dos.writeInt(this.count);
            dos.writeInt(this.kind);
            dos.writeLong(this.timestamp);
            dos.writeLong(this.size);
        }
    }

    /**
     * A file shorter than 24 bytes makes readInt or readLong throw EOFException.
     */
    public static FileHeader read(File file) throws IOException {
        try (DataInputStream dr = new DataInputStream(new FileInputStream(file))) {
            int count = dr.readInt();
            int type = dr.readInt();
            long time = dr.readLong();
            long size = dr.readLong();
            return new FileHeader(time, count, size, type);
        }
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.kind, this.timestamp, this.count, this.size);
    }

    @Override
    public final boolean equals(Object obj)
    {
        if (this == obj) return true;
        if (obj == null || !(obj instanceof FileHeader)) return false;
        FileHeader arr = (FileHeader) obj;
        return (this.kind == arr.kind) && (this.timestamp == arr.timestamp) && (this.count == arr.count) && (this.size == arr.size);
    }
}
