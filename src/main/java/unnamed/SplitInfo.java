package unnamed;

import java.util.ArrayList;

/**
 * What the channel-split screen needs from a probe: the length, the audio tracks with their
 * channel layout, and whether the probe failed.
 */
public final class SplitInfo {
    public boolean hasError;
    public double duration;
    public final ArrayList<Track> tracks = new ArrayList<>();

    /** One audio track: codec, channel layout and count, sample rate and stream index. */
    public static final class Track {
        public String codecName;
        public String channelLayout;
        public int channels;
        public int sampleRate;
        public int index;
    }

    /** Built from a probe result; null when there is none. */
    public static SplitInfo from(MediaProbeResult probe) {
        if (probe == null) {
            return null;
        }
        SplitInfo info = new SplitInfo();
        info.hasError = probe.lowProbeScore;
        info.duration = probe.duration;
        for (ChapterInfo stream : probe.audioStreams) {
            Track track = new Track();
            track.codecName = stream.codecName;
            track.channelLayout = stream.channelLayout;
            track.channels = stream.channels;
            track.sampleRate = stream.sampleRate;
            track.index = stream.index;
            info.tracks.add(track);
        }
        return info;
    }
}
