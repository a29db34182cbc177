package branotia;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.LruCache;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * The decoded images of the SDK's screens, in memory (a share of the app's heap) and kept across a
 * configuration change in a retained fragment. Bitmaps pushed out of the cache are kept softly for reuse
 * as the memory of new decodes of the same size.
 */
public class BitmapPool {
    private static final String TAG = "BitmapPool";

    private final LruCache<String, BitmapDrawable> memoryCache;
    private final Set<SoftReference<Bitmap>> reusableBitmaps = Collections.synchronizedSet(new HashSet<SoftReference<Bitmap>>());

    private BitmapPool(float memoryShare) {
        int cacheSizeKb = Math.round(memoryShare * Runtime.getRuntime().maxMemory() / 1024);
        memoryCache = new LruCache<String, BitmapDrawable>(Math.max(1, cacheSizeKb)) {
            @Override
            protected void entryRemoved(boolean evicted, String key, BitmapDrawable oldValue, BitmapDrawable newValue) {
                if (oldValue.getBitmap() != null && oldValue.getBitmap().isMutable()) {
                    reusableBitmaps.add(new SoftReference<>(oldValue.getBitmap()));
                }
            }

            @Override
            protected int sizeOf(String key, BitmapDrawable value) {
                Bitmap bitmap = value.getBitmap();
                return bitmap == null ? 1 : Math.max(1, bitmap.getByteCount() / 1024);
            }
        };
    }

    /** The pool kept by the fragment manager's retained fragment, made with the given share of the heap when there is none yet. */
    public static BitmapPool create(FragmentManager fragmentManager, float memoryShare) {
        RetainFragment retainFragment = (RetainFragment) fragmentManager.findFragmentByTag(TAG);
        if (retainFragment == null) {
            retainFragment = new RetainFragment();
            fragmentManager.beginTransaction().add(retainFragment, TAG).commitAllowingStateLoss();
        }
        if (retainFragment.pool == null) {
            retainFragment.pool = new BitmapPool(memoryShare);
        }
        return retainFragment.pool;
    }

    public BitmapDrawable getBitmapDrawable(String key) {
        return key == null ? null : memoryCache.get(key);
    }

    public void putBitmapDrawable(String key, BitmapDrawable drawable) {
        if (key != null && drawable != null) {
            memoryCache.put(key, drawable);
        }
    }

    /** A kept bitmap that a decode with these options can write into, or null. */
    public Bitmap getReusableBitmap(BitmapFactory.Options options) {
        synchronized (reusableBitmaps) {
            Iterator<SoftReference<Bitmap>> iterator = reusableBitmaps.iterator();
            while (iterator.hasNext()) {
                Bitmap candidate = iterator.next().get();
                if (candidate == null || !candidate.isMutable()) {
                    iterator.remove();
                } else if (fits(candidate, options)) {
                    iterator.remove();
                    return candidate;
                }
            }
        }
        return null;
    }

    private static boolean fits(Bitmap candidate, BitmapFactory.Options options) {
        int sample = Math.max(1, options.inSampleSize);
        int width = options.outWidth / sample;
        int height = options.outHeight / sample;
        Bitmap.Config config = candidate.getConfig() != null ? candidate.getConfig() : Bitmap.Config.ARGB_8888;
        int bytesPerPixel = config == Bitmap.Config.RGB_565 || config == Bitmap.Config.ARGB_4444 ? 2 : config == Bitmap.Config.ALPHA_8 ? 1 : 4;
        return width * height * bytesPerPixel <= candidate.getAllocationByteCount();
    }

    public void clear() {
        memoryCache.evictAll();
        reusableBitmaps.clear();
    }

    /** Keeps the pool across a configuration change. */
    public static class RetainFragment extends Fragment {
        BitmapPool pool;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setRetainInstance(true);
        }
    }
}
