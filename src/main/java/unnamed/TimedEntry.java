package unnamed;

/**
 * An entry of an {@link EntryQueue}: the track type and what describes the sample.
 */
public class TimedEntry {
    public final int trackType;
    public final Object value;

    public TimedEntry(int trackType, Object value) {
        this.trackType = trackType;
        this.value = value;
    }
}
