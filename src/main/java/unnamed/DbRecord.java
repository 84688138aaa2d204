package unnamed;

/**
 * The saved reading place of a file.
 */
public final class DbRecord {
    public String fileHash;
    public int readPosition;
    public int readOffset;
}
