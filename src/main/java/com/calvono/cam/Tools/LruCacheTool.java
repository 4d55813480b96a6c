package com.calvono.cam.Tools;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Keeps the album's thumbnails in memory, up to an eighth of the heap. Sizes are counted in KB.
 */
public class LruCacheTool {

    private static volatile LruCacheTool sInstance;

    private final LruCache<String, Bitmap> mCache;

    private LruCacheTool() {
        long maxKb = Runtime.getRuntime().maxMemory() / 1024;
        int cacheKb = (int) Math.max(1, Math.min(Integer.MAX_VALUE, maxKb / 8));
        mCache = new LruCache<String, Bitmap>(cacheKb) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                // At least 1, so a tiny bitmap still counts and the cache stays bounded.
                return Math.max(1, value.getByteCount() / 1024);
            }
        };
    }

    public static LruCacheTool getInstance() {
        if (sInstance == null) {
            synchronized (LruCacheTool.class) {
                if (sInstance == null) {
                    sInstance = new LruCacheTool();
                }
            }
        }
        return sInstance;
    }

    /**
     * Returns null for a null key or when nothing is kept under it.
     */
    public Bitmap getBitmap(String key) {
        if (key == null) {
            return null;
        }
        return mCache.get(key);
    }

    /**
     * A null key or bitmap is ignored.
     */
    public void putBitmap(String key, Bitmap bitmap) {
        if (key == null || bitmap == null) {
            return;
        }
        mCache.put(key, bitmap);
    }

    public void clearCache() {
        mCache.evictAll();
    }
}
