package unnamed;

/**
 * The text file being read: path, name, charset and the saved reading place (paragraph and
 * offset; -1 while unknown).
 */
public final class FileInfo {
    public String path;
    public String name;
    public String charset;
    public int readPosition = -1;
    public int readOffset = -1;
}
