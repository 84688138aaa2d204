package unnamed;

/**
 * A file to insert into the audio at a given time (type 0), or an ad row of the list (type 1).
 */
public class InsertPoint implements ListItem2 {

    public int type;
    /** Path of the file to insert. */
    public String source;
    public String name;
    /** Where in the main audio it goes, in seconds. */
    public double position;
    /** Part of the inserted file used, in seconds. */
    public double clipStart;
    public double clipEnd;

    @Override
    public int getType() {
        return type;
    }
}
