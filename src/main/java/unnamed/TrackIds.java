package unnamed;

/**
 * Hands out track ids: generateNewId moves to the next id, after which trackId and formatId name
 * it.
 */
public class TrackIds {
    public final String prefix;
    public final int firstId;
    public final int step;
    public int trackId = Integer.MIN_VALUE;
    public String formatId;

    public TrackIds(String prefix, int firstId, int step) {
        this.prefix = prefix;
        this.firstId = firstId;
        this.step = step;
    }

    public void generateNewId() {
        trackId = trackId == Integer.MIN_VALUE ? firstId : trackId + step;
        formatId = prefix + trackId;
    }

    public void checkInitialized() {
        if (trackId == Integer.MIN_VALUE) {
            throw new IllegalStateException("generateNewId() must be called before retrieving ids.");
        }
    }
}
