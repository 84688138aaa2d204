package unnamed;

/**
 * Told when the codec has rendered an output frame.
 */
public interface FrameRenderCallback {
    void onFrameRendered(CodecAdapter codec, long presentationTimeUs, long nanoTime);
}
