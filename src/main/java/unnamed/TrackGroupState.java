package unnamed;

/**
 * Selection state of one track group: which of its formats are selected.
 */
public class TrackGroupState {
    public int length;
    public boolean[] selected = new boolean[0];
    public Group group;

    /** The formats of a track group. */
    public static class Group {
        public Format[] formats = new Format[0];
    }
}
