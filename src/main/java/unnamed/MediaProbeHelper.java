package unnamed;

/**
 * The file loader of the beeping and blank-audio screens: an {@link ActivityHolder3} that starts
 * probing when the file path is set.
 */
public class MediaProbeHelper extends ActivityHolder3 {

    public String filePath;

    public MediaProbeHelper(AppContext app, Object activity) {
        super(app, activity);
    }

    /** Remembers the path and probes the file on a worker thread. */
    public void setFilePath(String path) {
        this.filePath = path;
        load(path);
    }
}
