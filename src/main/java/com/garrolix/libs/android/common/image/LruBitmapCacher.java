/*
 * Memory-bounded LRU cache of bitmaps keyed by string, with its size counted in bytes.
 */
package com.garrolix.libs.android.common.image;

import unnamed.Logger;

import android.annotation.TargetApi;
import android.graphics.Bitmap;

import androidx.collection.LruCache;

public class LruBitmapCacher extends LruCache<String, Bitmap> {
    public static final Logger LOG = Logger.create(LruBitmapCacher.class, false);

    public LruBitmapCacher() {
        // The cast applies to maxMemory before the division, giving one eighth of the heap limit
        // in bytes. For example, a 256 MB limit becomes a 32 MB budget, which is measured against
        // the byte counts from sizeOf.
        this((int) Runtime.getRuntime().maxMemory() / 8);
    }

    public LruBitmapCacher(int maxSize) {
        super(maxSize);
    }

    @Override
    public final void entryRemoved(boolean evicted, String key, Bitmap oldValue, Bitmap newValue) {
    }

    @TargetApi(12)
    @Override
    public final int sizeOf(String key, Bitmap value) {
        return value.getByteCount();
    }
}
