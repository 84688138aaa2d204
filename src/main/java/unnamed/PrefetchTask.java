/*
 * Downloads one image on the thread that runs it and reports start, then the bitmap or a failure,
 * to an optional callback. A null callback still downloads.
 */
package unnamed;

import android.graphics.Bitmap;

/**
 * Downloads an image into the disk cache without showing it, then reports the bitmap (or an
 * error) to the callback.
 */
public final class PrefetchTask implements Runnable {
    public final String url;
    public final ImageOptions options;
    public final DownloadCallback callback;
    public final long key;

    public PrefetchTask(String url, ImageOptions options, DownloadCallback callback, long key) {
        this.url = url;
        this.options = options;
        this.callback = callback;
        this.key = key;
    }

    @Override
    public void run() {
        try {
            if (callback != null) {
                callback.onStart();
            }
            Bitmap bitmap = ImageLoader.downloadBitmap(url, options);
            if (callback == null) {
                return;
            }
            if (bitmap != null) {
                callback.onSuccess(bitmap);
            } else {
                callback.onError(-1, "image download failed", url);
            }
        } finally {
            // Removes this task's key from ImageLoader's pending set under its lock on every exit,
            // including the early return and any exception.
            synchronized (ImageLoader.lock) {
                ImageLoader.pendingTasks.remove(key);
            }
        }
    }
}
