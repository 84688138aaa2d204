package unnamed;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Least-recently-used bitmap cache bounded by the bitmaps' byte size.
 */
public final class MemoryCache extends LruCache<String, Bitmap> {

    public MemoryCache(int maxBytes) {
        super(Math.max(1, maxBytes));
    }

    @Override
    protected int sizeOf(String key, Bitmap value) {
        return value.getByteCount();
    }
}
