/*
 * Shares one in-memory LruCache of bitmaps by string key across the app, dropping the least
 * recently used ones once the size limit is passed.
 */
package com.calvono.cam.Tools;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Keeps the album's thumbnails in memory, up to an eighth of the heap, counted in KB.
 */
public class LruCacheTool {
    private static LruCacheTool instance;

    /**
     * For example, a 256 MB heap gives 262144 KB, so the limit is 32768 KB.
     */
    private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 1024 / 8)) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            // Sizes use the same KB unit as the limit; integer division counts a bitmap under 1 KB
            // as 0.
            return value.getByteCount() / 1024;
        }
    };

    public static synchronized LruCacheTool getInstance() {
        if (instance == null) {
            instance = new LruCacheTool();
        }
        return instance;
    }

    public Bitmap getBitmap(String key) {
        return cache.get(key);
    }

    public void putBitmap(String key, Bitmap bitmap) {
        cache.put(key, bitmap);
    }

    public void clearCache() {
        cache.evictAll();
    }
}
