package unnamed;

/**
 * One line of a lyrics (LRC) file: its start time in milliseconds and its text, and whether it
 * is the line being played.
 */
public class LrcItem {

    /** Start time in ms. */
    public long time;
    public String content;
    public boolean highlighted;
}
