/*
 * Adapts the platform codec's frame-rendered callback to a FrameRenderCallback.
 */
package unnamed;

import android.media.MediaCodec;

/**
 * Passes the codec's frame-rendered events on to a FrameRenderCallback.
 */
public final class CodecListenerBridge implements MediaCodec.OnFrameRenderedListener {
    public final DynamicHolder codec;
    public final FrameRenderCallback callback;
    public final int kind;

    public CodecListenerBridge(DynamicHolder codec, FrameRenderCallback callback, int kind) {
        this.codec = codec;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onFrameRendered(MediaCodec mediaCodec, long presentationTimeUs, long nanoTime) {
        // Hands on the stored codec holder in place of the platform's MediaCodec, with both
        // timestamps unchanged, so callbacks see the same object the player uses.
        callback.onFrameRendered(codec, presentationTimeUs, nanoTime);
    }
}
