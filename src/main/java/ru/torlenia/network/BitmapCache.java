package ru.torlenia.network;

import android.graphics.Bitmap;
import androidx.collection.LruCache;

import com.android.volley.toolbox.ImageLoader;

/**
 * Basic LRU bitmap cache
 * Size of the cache calculated based on the memory available to the application
 */
@SuppressWarnings("UnusedDeclaration")
public final class BitmapCache extends LruCache<String, Bitmap> implements ImageLoader.ImageCache {
    private static BitmapCache INSTANCE = new BitmapCache();

    private BitmapCache() {
        super(getMaxCacheSize());
    }

    /**
     * The budget is one eighth of the heap limit in kilobytes, e.g. a 256 MB heap gives 262144 KB
     * / 8 = 32768 KB.
     */
    private static int getMaxCacheSize() {
        final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
        final int cacheSize = maxMemory / 8;
        return cacheSize;
    }

    public static synchronized BitmapCache getInstance() {
        return INSTANCE;
    }

    /**
     * Must use the same kilobyte unit as getMaxCacheSize; integer division makes bitmaps under 1
     * KB count as 0.
     */
    @Override
    protected final int sizeOf(String key, Bitmap bitmap) {
        // The cache size will be measured in kilobytes
        return bitmap.getRowBytes() * bitmap.getHeight() / 1024;
    }

    @Override
    public final Bitmap getBitmap(String url) {
        return get(url);
    }

    @Override
    public final void putBitmap(String url, Bitmap bitmap) {
        put(url, bitmap);
    }
}
