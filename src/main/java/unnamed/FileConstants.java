package unnamed;

/**
 * File names of the QQ share.
 */
public final class FileConstants {
    public static final String SHARE_IMAGE_NAME = "share_image_qq";

    private FileConstants() {
    }
}
