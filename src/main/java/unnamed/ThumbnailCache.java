package unnamed;

import java.io.File;

/** The folder thumbnails are cached in. */
public class ThumbnailCache {
    public final File directory;

    public ThumbnailCache(File directory) {
        this.directory = directory;
    }
}
