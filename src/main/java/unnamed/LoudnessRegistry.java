package unnamed;

import android.media.MediaCodec;

import java.util.HashSet;

/**
 * The codecs registered with the loudness controller (API 35+), and the controller itself.
 */
public final class LoudnessRegistry {
    public Object controller;
    public final HashSet codecs = new HashSet();

    public void removeCodec(MediaCodec codec) {
        if (codecs.remove(codec) && controller instanceof android.media.LoudnessCodecController) {
            ((android.media.LoudnessCodecController) controller).removeMediaCodec(codec);
        }
    }
}
