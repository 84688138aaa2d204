package unnamed;

import java.io.EOFException;
import java.io.IOException;

/**
 * What an extractor reads: the stream from a start position, with a separate peek position for
 * sniffing.
 */
public final class StreamExtractorInput {
    public final DataReader reader;
    public final long length;
    public long position;
    public int peekPosition;

    public StreamExtractorInput(DataReader reader, long position, long length) {
        this.reader = reader;
        this.position = position;
        this.length = length;
    }

    public int read(byte[] buffer, int offset, int count) throws IOException {
        int read = reader.read(buffer, offset, count);
        if (read == -1) {
            throw new EOFException();
        }
        position += read;
        return read;
    }
}
