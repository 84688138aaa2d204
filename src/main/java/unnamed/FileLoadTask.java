/*
 * Loads one image and hands the result to ImageLoader's handler. Mode 0 downloads the bitmap, and
 * any other mode loads it with the extra flag set to true. A usable bitmap is posted as a
 * TaskRunner wrapped in a PriorityRunnable, keyed by the request id and the view's hash. A missing
 * or recycled bitmap posts a placeholder instead, so the view gets a result either way.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

public final class FileLoadTask implements Runnable {
    public final String path;
    public final ImageOptions options;
    public final ImageView view;
    /**
     * Passed with every post, so both the bitmap and the placeholder are tied to this request.
     */
    public final int requestId;
    public FileLoadTask(String path, ImageOptions options, ImageView view, int requestId, int mode) {
        this.mode = mode;
        this.path = path;
        this.options = options;
        this.view = view;
        this.requestId = requestId;
    }
    @Override
    public final void run() {
        int id = this.requestId;
        ImageView imageView = this.view;
        ImageOptions imageOptions = this.options;
        String imagePath = this.path;
        if (this.mode == 0) {
            Bitmap bitmap = ImageLoader.downloadBitmap(imagePath, imageOptions);
            // A recycled bitmap can no longer be drawn, so it is treated like a failed load.
            if (bitmap != null && !bitmap.isRecycled()) {
                TaskRunner runnable = new TaskRunner(9, bitmap, imageView);
                long viewHash = imageView.hashCode();
                ImageLoader.handler.post(new PriorityRunnable(id, viewHash, runnable));


            } else {
                ImageLoader.postPlaceholder(ImageLoader.unsetHeight, imageView, id);
            }
        } else {
            Bitmap bitmap = ImageLoader.loadBitmap(imagePath, imageOptions, true);
            if (bitmap != null && !bitmap.isRecycled()) {
                TaskRunner runnable = new TaskRunner(9, bitmap, imageView);
                long viewHash = imageView.hashCode();
                ImageLoader.handler.post(new PriorityRunnable(id, viewHash, runnable));
            } else {
                ImageLoader.postPlaceholder(ImageLoader.unsetHeight, imageView, id);
            }
        }
    }

    // Selects which loader run() uses
    public final int mode;
}
