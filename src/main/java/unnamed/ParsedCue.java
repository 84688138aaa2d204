package unnamed;

/**
 * One WebVTT cue: id, start and end in microseconds, settings and text.
 */
public final class ParsedCue {
    public final String id;
    public final long startTimeUs;
    public final long endTimeUs;
    public final String settings;
    public final String text;

    public ParsedCue(String id, long startTimeUs, long endTimeUs, String settings, String text) {
        this.id = id;
        this.startTimeUs = startTimeUs;
        this.endTimeUs = endTimeUs;
        this.settings = settings;
        this.text = text;
    }
}
