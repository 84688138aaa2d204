/*
 * Runs off the main thread and reports back through the handler. First it reads only the image
 * bounds. Next it decodes the file at a power-of-two sample size. Then it writes the bitmap as
 * JPEG at quality 80 into the activity's cache directory. The message object is the absolute
 * output path on success and null on failure.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Scales a local share image down to at most 10000 pixels on its long side and saves it as a JPEG
 * in the app's cache; the handler gets message 0 with the new path, or 1 when it failed.
 */
public final class ImageCompressRunnable implements Runnable {
    public final String path;
    public final ResultHandler handler;
    public final Activity activity;

    public ImageCompressRunnable(String path, ResultHandler handler, Activity activity) {
        this.path = path;
        this.handler = handler;
        this.activity = activity;
    }

    @Override
    public void run() {
        String result = null;
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, bounds);
            int longSide = Math.max(bounds.outWidth, bounds.outHeight);
            // When the bounds cannot be read, the long side is not positive, so nothing is written
            // and message 1 follows.
            if (longSide > 0) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = 1;
                // Doubling stops at the first sample size whose integer quotient is at most 10000.
                // For a 25000-pixel side, 25000/2 = 12500 is still too large, while 25000/4 = 6250
                // fits, so the sample size becomes 4.
                while (longSide / options.inSampleSize > 10000) {
                    options.inSampleSize *= 2;
                }
                Bitmap bitmap = BitmapFactory.decodeFile(path, options);
                if (bitmap != null) {
                    // The file name is fixed, so each run overwrites the previous share image.
                    File out = new File(activity.getCacheDir(), FileConstants.SHARE_IMAGE_NAME + ".jpg");
                    try (FileOutputStream stream = new FileOutputStream(out)) {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
                    }
                    // The stream is already closed here, and the bitmap is not touched again, so
                    // its pixels can be freed.
                    bitmap.recycle();
                    result = out.getAbsolutePath();
                }
            }
        } catch (Exception e) {
            LogUtils2.warn("compress share image", e);
        }
        // This also runs after the catch, so failures reach the handler as what 1 with a null
        // object.
        Message message = Message.obtain(handler, result != null ? 0 : 1, result);
        handler.sendMessage(message);
    }
}
