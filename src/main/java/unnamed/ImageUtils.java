package unnamed;

import android.graphics.BitmapFactory;

/**
 * Image file helpers.
 */
public final class ImageUtils {
    private ImageUtils() {
    }

    /** The pixel size of the image file, read from its header (0 by 0 when unreadable). */
    public static ImageSize readSize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return new ImageSize(Math.max(options.outWidth, 0), Math.max(options.outHeight, 0));
    }
}
