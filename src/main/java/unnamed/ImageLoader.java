/*
 * Loads images into ImageViews in the background. Each display call first posts a placeholder
 * through the static handler, then drops any pending task stored under the view's hash code and
 * submits a new task to an executor chosen by that key. Bitmaps come from the lock-guarded memory
 * cache, then from a scaled file under cacheDir, then from the source file, and downloadBitmap
 * fetches web images into a temp file first. handler, cacheDir and a non-empty executors list must
 * be set before these methods run.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.widget.ImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class ImageLoader {
    /**
     * Supplies the task keys for prefetch, so a prefetch does not share a slot with a view's key.
     */
    public static final Random random;
    /**
     * Request ids start at 1 and increase with each request; submitTask stores the id as the
     * holder's priority.
     */
    public static final AtomicInteger atomicIntegerz;
    /**
     * submitTask indexes this list by key modulo its size, so it must hold at least one executor
     * before the first request.
     */
    public static final ArrayList<ExecutorService> executors;
    /**
     * Holds one entry per key: a view's hash code, or a random key for prefetches. A new submit
     * for the same key replaces the entry.
     */
    public static final ConcurrentHashMap<Long, TaskHolder2> pendingTasks;
    public static File cacheDir;
    public static Handler handler;
    public static final Object lock;
    /**
     * The limit is one eighth of the heap maximum; for example, 268435456 gives 33554432.
     */
    public static final MemoryCache memoryCache;
    public static int unsetWidth;
    public static int unsetHeight;
    /**
     * Marks "no target size". isUnsetSize compares fields, so any options with -1 by -1 count as
     * unset.
     */
    public static final ImageOptions unsetSize;

    static {
        // Reading the field makes sure the exception handler holder is initialized first
        Thread.UncaughtExceptionHandler uncaughtHandler = ExceptionHandlerHolder.handler;
        random = new Random();
        atomicIntegerz = new AtomicInteger(1);
        executors = new ArrayList<>();
        pendingTasks = new ConcurrentHashMap<>();
        new ConcurrentHashMap<>();
        cacheDir = null;
        handler = null;
        lock = new Object();
        memoryCache = new MemoryCache((int) Runtime.getRuntime().maxMemory() / 8);
        unsetWidth = -1;
        unsetHeight = -1;
        unsetSize = new ImageOptions(-1, -1);
    }

    public static void displayWithDefaultSize(ImageView target, String path) {
        displayUrl(path, target, unsetSize);
    }

    public static void displayUrl(String path, ImageView target, ImageOptions size) {
        // An empty path does nothing, and a non-URL path returns before any placeholder is posted.
        if (!StringUtils.isEmpty(path)) {
            if (!StringUtils.isUrl(path)) {
                return;
            }

            ImageLoader.postPlaceholder(unsetWidth, target, 0);
            // Keying by the view's hash code means a later request for the same view cancels this
            // one.
            long key = (long) target.hashCode();
            int requestId = atomicIntegerz.getAndIncrement();
            ImageLoader.cancelTask(key);
            // The last argument is 0 here and 1 in displayPath; the calls are otherwise alike.
            ImageLoader.submitTask(requestId, key, new FileLoadTask(path, size, target, requestId, 0));
        }
    }

    /**
     * Unlike displayUrl, there is no empty-path check, so the task is always submitted.
     */
    public static void displayPath(String path, ImageView target, ImageOptions size) {
        ImageLoader.postPlaceholder(unsetWidth, target, 0);
        long key = target.hashCode();
        int requestId = atomicIntegerz.getAndIncrement();
        ImageLoader.cancelTask(key);
        ImageLoader.submitTask(requestId, key, new FileLoadTask(path, size, target, requestId, 1));
    }

    public static void displayUri(BaseApplication context, Uri uri, ImageView target, ImageOptions size) {
        ImageLoader.postPlaceholder(unsetWidth, target, 0);
        long key = target.hashCode();
        int requestId = atomicIntegerz.getAndIncrement();
        ImageLoader.cancelTask(key);
        ImageLoader.submitTask(requestId, key, new ImageLoadTask(context, uri, size, target, requestId, 0));
    }

    public static void prefetch(String path, DownloadCallback callback) {
        // A random key leaves pending view tasks untouched, and no placeholder is posted because
        // there is no view.
        long key = random.nextLong();
        int requestId = atomicIntegerz.getAndIncrement();
        ImageLoader.cancelTask(key);
        ImageLoader.submitTask(requestId, key, new PrefetchTask(path, unsetSize, callback, key));
    }

    public static void cacheBitmap(String key, Bitmap imageBitmap) {
        // A null bitmap or an empty key is ignored and the cache stays unchanged.
        if (imageBitmap != null && !StringUtils.isEmpty(key)) {
            synchronized (lock) {
                memoryCache.put(key, imageBitmap);
            }
        }
    }

    /**
     * Returns 0 by 0 when the file is missing or reading throws.
     */
    public static ImageOptions decodeImageSize(String imgPath) {
        File imageFile = new File(imgPath);
        ImageOptions size = new ImageOptions(0, 0);
        if (imageFile.exists()) {
            FileInputStream stream = null;
            try {
                stream = new FileInputStream(imageFile);
                size = readImageBounds(stream);
            } catch (Exception e) {
                e.printStackTrace();
                return size;
            } finally {
                IoUtils.closeQuietly(stream);
            }
        }

        return size;
    }

    public static ImageOptions readImageBounds(FileInputStream in) {
        ImageOptions options = new ImageOptions(0, 0);
        try {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            // Only the header is read, so the sizes are filled in without decoding any pixels.
            opts.inJustDecodeBounds = true;
            Bitmap bmp = BitmapFactory.decodeStream(in, null, opts);
            options.width = opts.outWidth;
            options.height = opts.outHeight;
            if (bmp != null) {
                bmp.recycle();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return options;
    }

    public static void postPlaceholder(int res, ImageView target, int priority) {
        ScrollToIndexTask task = new ScrollToIndexTask(res, target);
        long key = target.hashCode();
        int order = priority;
        // The placeholder runs on the handler's thread under the same view key that the load task
        // uses.
        handler.post(new PriorityRunnable(order, key, task));
    }

    public static boolean isUnsetSize(ImageOptions size) {
        if (size != null) {
            int width = size.width;
            ImageOptions unsetSize = ImageLoader.unsetSize;
            if (width == unsetSize.width && size.height == unsetSize.height) {
                return true;
            }
        }

        return false;
    }

    /**
     * Search order: the memory cache (only when useCache is set), then the file at the sized cache
     * path, then the source file scaled to size. With a 200 by 100 size, "/a.jpg" maps to
     * cacheDir/<hash>_200x100.
     */
    public static Bitmap loadBitmap(String path, ImageOptions option, boolean useCache) {
        if (StringUtils.isEmpty(path)) {
            return null;
        }

        String cachePath = buildCachePath(path, option);
        String cacheKey = FileHashUtil.hash(cachePath);
        Bitmap bitmap = null;
        if (useCache) {
            synchronized (lock) {
                bitmap = (Bitmap) memoryCache.get(cacheKey);
            }
        }

        // A recycled cached bitmap counts as a miss and is decoded again.
        if (bitmap == null || bitmap.isRecycled()) {
            bitmap = BitmapFactory.decodeFile(cachePath);
            if (bitmap == null) {
                // Only sized requests build a scaled copy; with no size, cachePath equals path.
                if (!isUnsetSize(option)) {
                    int width = option.width;
                    int height = option.height;
                    File sourceFile = new File(path);
                    if (sourceFile.exists()) {
                        Bitmap original = BitmapFactory.decodeFile(sourceFile.getAbsolutePath());
                        bitmap = BitmapUtils.scale(original, width, height);
                        if (original != null && !original.isRecycled()) {
                            original.recycle();
                        }
                    }
                    // When useCache is set, the scaled result is written as PNG to the cache path
                    // and also put in memory, so the next call hits either cache.
                    if (useCache) {
                        BitmapUtils.save(bitmap, cachePath, Bitmap.CompressFormat.PNG);
                        cacheBitmap(cacheKey, bitmap);
                    }

                    return bitmap;
                }

                // The unsized file is decoded and returned without being cached.
                return BitmapFactory.decodeFile(path);
            }

            if (useCache) {
                cacheBitmap(cacheKey, bitmap);
            }
        }

        return bitmap;
    }

    public static String buildCachePath(String path, ImageOptions option) {
        // Unsized requests keep the path unchanged, so cacheDir is only needed when a size is
        // given.
        if (!isUnsetSize(option)) {
            path = ImageLoader.cacheDir.getAbsolutePath() + "/" + FileHashUtil.hash(path) + "_" + option.width + "x" + option.height;
        }

        return path;
    }

    public static void cancelTask(long taskKey) {
        synchronized(lock) {
            TaskHolder2 holder = pendingTasks.get(taskKey);
            if (holder != null) {
                pendingTasks.remove(taskKey);
                // cancel(false) does not interrupt a task that is already running; the entry is
                // removed in every case.
                if (holder.future != null && !holder.future.isCancelled() && !holder.future.isDone()) {
                    holder.future.cancel(false);
                }
            }
        }
    }

    public static void submitTask(int requestId, long taskKey, Runnable runnable) {
        // The lock is reentrant, so calling cancelTask while holding it does not block.
        synchronized(lock) {
            cancelTask(taskKey);
            TaskHolder2 holder = new TaskHolder2();
            holder.priority = requestId;
            pendingTasks.put(taskKey, holder);
            long abs = Math.abs(taskKey);
            // Tasks with the same key always land on the same executor
            ExecutorService executor = executors.get((int) (abs % executors.size()));
            holder.future = executor.submit(runnable);
        }
    }

    public static Bitmap downloadBitmap(String url, ImageOptions option) {
        if (!StringUtils.isEmpty(url)) {
            if (!StringUtils.isUrl(url)) {
                return null;
            }

            String urlHash = FileHashUtil.hash(url);
            // The download lands at cacheDir/<hash of url>; a given size adds a second hash and a
            // _WxH suffix through buildCachePath.
            String basePath = cacheDir.getAbsolutePath() + "/" + urlHash;
            String path = buildCachePath(basePath, option);
            // A hit from either cache returns here without any network access.
            Bitmap bitmap = loadBitmap(path, option, true);
            if (bitmap == null) {
                File file = new File(path);
                HttpClientHolder httpClientHolder = new HttpClientHolder();
                HashMap<String, String> queryParams = new HashMap<>();

                boolean downloadSuccess = false;

                // An existing file that still failed to decode is not fetched again, so null is
                // returned.
                if (file.exists()) {
                    HttpClientHolder.logger.info("文件存在，不再下载");
                    downloadSuccess = false;
                } else {
                    if (!file.getParentFile().exists()) {
                        file.getParentFile().mkdirs();
                    }

                    FileOutputStream outputStream = null;

                    // The temp file is created in the target's own folder, so the rename after a
                    // good download stays within that folder.
                    File tempFile = HttpClientHolder.createTempFile(file.getParentFile(), url);

                    try {
                        if (!tempFile.exists()) {
                            tempFile.createNewFile();
                        }

                        outputStream = new FileOutputStream(tempFile);
                        downloadSuccess = httpClientHolder.download(url, queryParams, outputStream);
                    } catch (Exception e) {
                        e.printStackTrace();
                        downloadSuccess = false;
                    } finally {
                        if (outputStream != null) {
                            try {
                                outputStream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    if (downloadSuccess) {
                        // Only a completed download is moved into place, so a partial file never
                        // sits at the final path.
                        tempFile.renameTo(file);
                    }

                    // Any temp file left behind, after a failed download or a failed rename, is
                    // removed.
                    if (tempFile.exists()) {
                        tempFile.delete();
                    }

                }

                if (downloadSuccess) {
                    // The reload skips the caches, so the result is neither put in memory nor
                    // saved as a scaled copy.
                    bitmap = loadBitmap(path, option, false);
                }
            }

            return bitmap;
        }

        return null;
    }

    /** The same as {@link #displayUrl} for a web address, else {@link #displayPath}. */
    public static void load(String path, ImageView target, ImageOptions size) {
        if (StringUtils.isUrl(path)) {
            displayUrl(path, target, size);
        } else {
            displayPath(path, target, size);
        }
    }

    /** Shows the image at path (a web address or a file) without scaling. */
    public static void load(ImageView target, String path) {
        load(path, target, unsetSize);
    }
}
