package unnamed;

/**
 * A sample queued for output: its track type, format, DRM data and time (microseconds).
 */
public class MediaSample {
    public int trackType;
    public Object format;
    public Object drmInit;
    public long timeUs;
}
