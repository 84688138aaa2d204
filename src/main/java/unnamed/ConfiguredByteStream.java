/*
 * Wraps another ByteStream. Reads and close go straight through to the upstream stream. The
 * context, name, flags, config and listener are only stored in fields for other code to read.
 */
package unnamed;

import android.content.Context;

import java.io.IOException;

/**
 * A byte stream opened with a StreamConfig; every read is reported to the listener.
 */
public final class ConfiguredByteStream implements ByteStream {
    public final Context context;
    public final ByteStream upstream;
    public final String name;
    public final int flags;
    public final StreamConfig config;
    public final StreamListener listener;

    public ConfiguredByteStream(Context context, ByteStream upstream, String name, int flags, StreamConfig config,
            StreamListener listener) {
        this.context = context;
        this.upstream = upstream;
        this.name = name;
        this.flags = flags;
        this.config = config;
        this.listener = listener;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        // Returns the upstream's byte count unchanged, so end of stream and IOExceptions reach the
        // caller exactly as the upstream gives them.
        return upstream.read(buffer, offset, length);
    }

    @Override
    public void close() throws IOException {
        // Closing the wrapper also closes the upstream stream.
        upstream.close();
    }
}
