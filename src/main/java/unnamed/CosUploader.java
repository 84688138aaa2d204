package unnamed;

/**
 * Logging of the COS uploads.
 */
public final class CosUploader {
    public static final AppLogger logger = AppLogger.getLogger(CosUploader.class);

    private CosUploader() {
    }
}
