/*
 * Declares the codec operations a player drives: taking, filling and queuing input buffers (plain
 * or with CryptoData), taking and releasing output buffers, surface and scaling control, parameter
 * bundles and vendor-parameter subscriptions, plus flush and release. Implementations stand
 * between the player and the platform codec.
 */
package unnamed;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Bundle;
import android.os.Handler;
import android.view.Surface;

import java.nio.ByteBuffer;
import java.util.ArrayList;

/**
 * The calls a player makes on a media codec.
 */
public interface CodecAdapter {
    void setOutputSurface2(Surface surface);

    void release();

    void flush();

    void releaseOutput(int index);

    void detachSurface();

    void queueInput(int index, int size, int flags, long presentationTimeUs);

    void setParameters2(Bundle params);

    int dequeueInput();

    void queueSecureInput(int index, CryptoData info, long presentationTimeUs, int flags);

    MediaFormat getOutputFormat2();

    int dequeueOutput(MediaCodec.BufferInfo bufferInfo);

    /**
     * Unlike releaseOutput(int), this takes a render timestamp in nanoseconds.
     */
    void releaseOutputAt(int index, long renderTimeNs);

    void subscribeVendorParameters(ArrayList names);

    ByteBuffer getInputBuffer2(int index);

    void setFrameRenderedListener(FrameRenderCallback listener, Handler handler);

    void unsubscribeVendorParameters(ArrayList names);

    ByteBuffer getOutputBuffer2(int index);

    void setScalingMode(int scalingMode);
}
