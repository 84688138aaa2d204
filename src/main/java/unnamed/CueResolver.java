package unnamed;

/**
 * Subtitle cues over time. Times are in microseconds; -9223372036854775807L is "no time".
 */
public interface CueResolver {

    /** The next time after time at which the active cues change, or Long.MIN_VALUE. */
    long countAtIndex(long time);

    void discardCuesBefore(long time);

    /** Adds a cue; true when it is the one shown at time. */
    boolean addCue(CuePoint cue, long time);

    FrozenList getCuesAt(long time);

    long getPreviousCueTime(long time);

    void clear();
}
