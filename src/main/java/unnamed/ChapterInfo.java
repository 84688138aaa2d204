package unnamed;

import android.content.Context;

import java.util.Locale;

/**
 * One audio stream of a probed file (see {@link MediaProbeResult#parse}).
 */
public class ChapterInfo {

    public String codecName;
    /** Bits per second; 0 when the probe gives none. */
    public int bitRate;
    /** Samples per second. */
    public int sampleRate;
    public String channelLayout;
    public int channels;
    /** Stream index in the file. */
    public int index;
    /** Whether the engine has a decoder for the codec. */
    public boolean decodable;

    /** A one-line description of the stream, attached to native crash reports. */
    public String format(Context context, double duration) {
        String app = context == null ? "" : context.getPackageName() + " ";
        return String.format(Locale.ENGLISH, "%saudio stream #%d: codec=%s, %d Hz, %d ch (%s), %d b/s, decodable=%b, duration=%.3f s",
                app, index, codecName, sampleRate, channels, channelLayout, bitRate, decodable, duration);
    }

    public String buildCrashInfo(Context context, double duration) {
        return format(context, duration);
    }
}
