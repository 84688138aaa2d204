package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * What a media probe reports: the audio streams (audios, also streams) and the duration in seconds
 * (durationSecond, also duration).
 */
public class MediaInfo {
    public List<Object> audios = new ArrayList<>();
    public List<Object> streams = audios;
    public double durationSecond;
    public double duration;
}
