package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads image files into ImageViews off the main thread, decoded down to the requested size.
 * A view that was rebound to another path meanwhile keeps its new image.
 */
public final class BitmapLoader {

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final ExecutorService executor = Executors.newFixedThreadPool(2);

    /** Told when a load finishes. */
    public interface LoadListener {
        void onLoadData(Object data, boolean success);
    }

    /** Target size of a decoded image; 0 or less means no limit on that side. */
    public static final class ImageSize {
        public final int width;
        public final int height;

        public ImageSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    public static void loadImage(String path, ImageView imageView, ImageSize size) {
        imageView.setTag(path);
        executor.execute(() -> {
            Bitmap bitmap = decode(path, size);
            mainHandler.post(() -> {
                if (path.equals(imageView.getTag())) {
                    imageView.setImageBitmap(bitmap);
                }
            });
        });
    }

    /** Decodes the file with the largest power-of-two sample size that still covers size. */
    public static Bitmap decode(String path, ImageSize size) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        if (size != null && size.width > 0 && size.height > 0) {
            while (options.outWidth / (sample * 2) >= size.width && options.outHeight / (sample * 2) >= size.height) {
                sample *= 2;
            }
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
