/*
 * Contract for an audio stage that is configured, maps a StreamFormat, takes ByteBuffer input and
 * yields output, with end-of-stream and flush control.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public interface AudioProcessor {
    /**
     * A shared zero-capacity direct buffer in native byte order.
     */
    public static final ByteBuffer NATIVE_EMPTY_BUFFER = ByteBuffer.allocateDirect(0).order(ByteOrder.nativeOrder());

    void configure(ProcessorConfig config);

    default long adjustDuration(long durationUs) {
        return durationUs;
    }

    boolean isEnded();

    StreamFormat process(StreamFormat format) throws FormatNotSupportedException;

    void queueEndOfStream();

    boolean isActive();

    void flush();

    ByteBuffer getOutput();

    void queueInput(ByteBuffer byteBuffer);
}
