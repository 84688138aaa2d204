package unnamed;

/**
 * One input file of a remote media task: its storage path.
 */
public class MediaInput {
    public String path;
}
