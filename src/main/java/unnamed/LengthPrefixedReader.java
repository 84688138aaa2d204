/*
 * Reads a byte stream in which every blockSize bytes of payload are followed by a one-byte length
 * and a metadata block of that size. Each read passes payload from upstream to the caller until
 * the block is used up. The next call then takes the length byte and metadata, strips trailing
 * zero padding, and writes what is left as one sample to the MetadataSink's SampleWriter. open and
 * close throw UnsupportedOperationException, so this reader only reads from an upstream opened by
 * something else.
 */
package unnamed;

import android.net.Uri;

import java.util.Map;

public final class LengthPrefixedReader implements ByteSource {
    public final ByteSource upstream;
    public final int blockSize;
    public final MetadataSink output;
    public final byte[] singleByte;
    /**
     * Payload bytes left before the next length byte. It starts at blockSize, so the stream begins
     * with payload rather than a length byte.
     */
    public int remaining;

    public LengthPrefixedReader(ByteSource upstream, int blockSize, MetadataSink output) {
        this.upstream = upstream;
        Assertions.checkArgument(blockSize > 0);
        this.blockSize = blockSize;
        this.output = output;
        this.singleByte = new byte[1];
        this.remaining = blockSize;
    }

    @Override
    public final void close() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Uri getUri() {
        return upstream.getUri();
    }

    @Override
    public final long open(SourceRequest request) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Map getHeaders() {
        return upstream.getHeaders();
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) {
        if (this.remaining == 0) {
            if (upstream.read(singleByte, 0, 1) == -1) {
                return -1;
            }
            // The length byte counts the metadata block in units of 16 bytes.
            int metadataLength = (singleByte[0] & 255) << 4;
            // A zero length byte means no metadata, but remaining is still reset. For example,
            // byte 3 gives 48 bytes, and byte 255 gives the most, 4080.
            if (metadataLength != 0) {
                byte[] metadata = new byte[metadataLength];
                int position = 0;
                int toRead = metadataLength;
                while (toRead > 0) {
                    int read = upstream.read(metadata, position, toRead);
                    // Reaching the end of the stream inside a metadata block returns -1 and drops
                    // the partial block.
                    if (read == -1) {
                        return -1;
                    }
                    position += read;
                    toRead -= read;
                }
                // Trailing zero bytes are padding.
                while (metadataLength > 0 && metadata[metadataLength - 1] == 0) {
                    metadataLength--;
                }
                if (metadataLength > 0) {
                    ByteReader reader = new ByteReader(metadata, metadataLength);
                    MetadataSink sink = output;
                    // The first block uses startTime. Later blocks use the larger of startTime and
                    // the queue's largest time, so a metadata sample is never stamped before
                    // startTime.
                    long time = !sink.metadataSeen ? sink.startTime : Math.max(sink.queue.largestTime(true), sink.startTime);
                    int size = reader.bytesLeft();
                    SampleWriter writer = sink.writer;
                    writer.getClass();
                    writer.writeData(size, reader);
                    writer.writeSample(time, 1, size, 0, null);
                    sink.metadataSeen = true;
                }
            }
            remaining = blockSize;
        }
        // Capping at remaining keeps one call from crossing a block boundary. With remaining 100
        // and length 4096, at most 100 bytes are read, and the next call reads a length byte
        // first.
        int read = upstream.read(buffer, offset, Math.min(remaining, length));
        if (read == -1) {
            return -1;
        }
        remaining -= read;
        return read;
    }

    @Override
    public final void addListener(ConfigData listener) {
        // getClass() throws NullPointerException on a null listener before it reaches upstream.
        listener.getClass();
        upstream.addListener(listener);
    }
}
