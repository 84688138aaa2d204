package unnamed;

/**
 * A chapter heading found in a text file: its title, its place among the headings, and the first
 * and (after {@link FileLineParser#finishLines}) last paragraph it covers.
 */
public final class LineEntry {
    public final String title;
    public final int index;
    public final int startLine;
    public int endLine;

    public LineEntry(String title, int index, int startLine) {
        this.title = title;
        this.index = index;
        this.startLine = startLine;
        this.endLine = startLine;
    }
}
