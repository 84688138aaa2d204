/*
 * Wraps one byte array as both a byte source and a byte sink: the array itself is returned and
 * sent as a request body, and bytes are written to or read from file streams.
 */
package unnamed;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

public final class ByteArrayWrapper implements ByteSource, ByteSink {
    public final byte[] bytes;

    public ByteArrayWrapper(byte[] bArr) {
        this.bytes = bArr;
    }

    @Override
    public final Object getBytes() {
        return this.bytes;
    }

    @Override
    public final RequestBody toRequestBody() {
        // Reads the shared counter, which loads its holder class.
        AtomicInteger atomicInteger = CounterHolder.counter;
        return new ByteArrayRequestBody(this.bytes);
    }

    @Override
    public final void writeTo(Object obj, FileOutputStream fileOutputStream) throws IOException {
        // obj must be a byte array; anything else throws ClassCastException.
        fileOutputStream.write((byte[]) obj);
    }

    @Override
    public final Object readFrom(FileInputStream fileInputStream) {
        try {
            return kl5.a(fileInputStream);
        } catch (IOException e) {
            // Read failures surface as an unchecked IoRuntimeException that carries the cause.
            throw new IoRuntimeException("Cannot read bytes.", e);
        }
    }
}
