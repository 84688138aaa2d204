/*
 * Holds a codec adapter and an output buffer index so that dropVideoBuffer can later drop that
 * buffer. The drop runs inside a "dropVideoBuffer" trace section and is then reported to the
 * renderer's dropped counters with arguments 0 and 1.
 */
package unnamed;

import android.os.Trace;

public final class VideoBufferDropper {
    public final CodecAdapter buffer;
    public final int position;
    public final VideoRenderer render;

    public VideoBufferDropper(VideoRenderer render, CodecAdapter buffer, int position, long timeUs) {
        this.buffer = buffer;
        this.position = position;
        this.render = render;
    }

    public final void dropVideoBuffer() {
        VideoRenderer render = this.render;
        Trace.beginSection("dropVideoBuffer");
        this.buffer.dropOutputBuffer(this.position);
        Trace.endSection();
        render.updateDroppedCounters(0, 1);
    }
}
