/*
 * Lazily created singleton that owns one Volley request queue and an image loader backed by a
 * small in-memory bitmap cache. Its field initializers read AppManager's stored context, so that
 * context must be set before the first getInstance2 call. AppManager takes the queue from here for
 * all its requests.
 */
package app;

import android.graphics.Bitmap;

import androidx.collection.LruCache;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

import java.io.Serializable;

public class VolleyManager implements Serializable {
    private static volatile VolleyManager instance = null;
    private RequestQueue requestQueue = Volley.newRequestQueue(AppManager.getInstance().getAppContext());
    private ImageLoader imageLoader = new ImageLoader(this.requestQueue, new ImageLoader.ImageCache() {

        // LruCache's default sizeOf counts each entry as 1, so this holds at most 10 bitmaps and
        // evicts the least recently used one first.
        private final LruCache cache = new LruCache(10);

        @Override
        public Bitmap getBitmap(String url) {
            return (Bitmap) this.cache.get(url);
        }

        @Override
        public void putBitmap(String url, Bitmap bitmap) {
            this.cache.put(url, bitmap);
        }
    });

    /**
     * Throws if an instance already exists, for example when a second one is constructed through
     * reflection.
     */
    private VolleyManager() {
        if (instance != null) {
            throw new RuntimeException("Use getInstance() method to get the single instance of this class.");
        }
    }

    /**
     * Double-checked locking; the volatile field makes sure other threads see a fully constructed
     * instance.
     */
    public static VolleyManager getInstance2() {
        if (instance == null) {
            synchronized (VolleyManager.class) {
                if (instance == null) {
                    instance = new VolleyManager();
                }
            }
        }
        return instance;
    }

    public RequestQueue getRequestQueue() {
        return this.requestQueue;
    }
}
