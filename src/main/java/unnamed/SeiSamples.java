package unnamed;

import java.util.List;

/**
 * Collects supplemental (SEI) samples of a stream.
 */
public final class SeiSamples {
    private SeiSamples() {
    }

    /** Adds the sample's time and bytes to the list. */
    public static void appendSample(long timeUs, ParsableBytes buffer, List samples) {
        byte[] bytes = new byte[Math.max(0, buffer.limit - buffer.position)];
        System.arraycopy(buffer.data, buffer.position, bytes, 0, bytes.length);
        samples.add(new Object[]{timeUs, bytes});
    }
}
