package unnamed;

/**
 * Shared state of the attachment uploads: their logger.
 */
public final class UploadConstants {
    public static final ExceptionHandlerHolder logger = new ExceptionHandlerHolder();
}
