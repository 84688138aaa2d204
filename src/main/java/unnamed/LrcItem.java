package unnamed;

/**
 * One line of a lyrics (LRC) file: its start time in milliseconds and its text, and whether it
 * is the line being played. In the editor's list its rows are of type 6.
 */
public class LrcItem implements ListItem2 {

    /** Start time in ms. */
    public long time;
    public String content;
    public boolean highlighted;

    @Override
    public int getType() {
        return 6;
    }
}
