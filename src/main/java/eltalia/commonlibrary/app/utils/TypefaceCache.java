package eltalia.commonlibrary.app.utils;

import android.content.Context;
import android.graphics.Typeface;

import java.util.Hashtable;

public abstract class TypefaceCache {
    /**
     * Entries are only ever added here, so every distinct asset name stays loaded for the life of
     * the process.
     */
    private static final Hashtable cache = new Hashtable();

    /**
     *  Loads a typeface from the assets folder and maintains a cache of all
     *  loaded typefaces. Currently we are caching all of the loaded typefaces
     *  and will most likely take a lot of memory
     *
     * @param context context of the current activity
     * @param name name of the assets fie
     * @return the generated typeface from the assets
     */
    public static Typeface loadTypeface(Context context, String name) {
        // Locking on the map means two threads asking for the same name cannot both create the
        // Typeface.
        synchronized (cache) {
            if (!cache.containsKey(name)) {
                try {
                    Typeface t = Typeface.createFromAsset(
                            context.getAssets(), name);
                    cache.put(name, t);
                } catch (Exception e) {
                    // A failed load is not cached, so the next call with that name tries again.
                    return null;
                }

            }

            return (Typeface) cache.get(name);
        }
    }
}
