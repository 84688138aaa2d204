package unnamed;

/**
 * Subtitle cues shown from startTime to endTime (microseconds; -9223372036854775807L as end
 * means until further notice).
 */
public final class CuePoint {

    public final FrozenList cues;
    public final long startTime;
    public final long endTime;

    public CuePoint(FrozenList cues, long startTime, long endTime) {
        this.cues = cues;
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
