/*
 * Lazily creates a single process-wide instance that loads icon fonts from the app's assets and
 * keeps each loaded Typeface in an LruCache. getInstance3 builds that instance under a class lock,
 * using double-checked locking on a volatile field, and the constructor creates the caches. Each
 * getter looks up its fixed asset path in its own cache, loads the font from assets on a miss, and
 * returns null if loading fails.
 */
package eltalia.commonlibrary.app.utils;

import android.content.Context;
import android.graphics.Typeface;

import java.io.Serializable;

public class TypefaceCache2 implements Serializable {

    /**
     * Each cache allows 12 entries, but every getter uses one fixed asset path, so each cache
     * holds at most one font.
     */
    private static androidx.collection.LruCache communityFontCache;
    private static androidx.collection.LruCache appFontCache;
    private static androidx.collection.LruCache iconFontCache;
    /**
     * Volatile so other threads see a fully constructed instance after the unlocked null check.
     */
    private static volatile TypefaceCache2 instance = null;


    private TypefaceCache2() {
        communityFontCache = new androidx.collection.LruCache(12);
        appFontCache = new androidx.collection.LruCache(12);
        iconFontCache = new androidx.collection.LruCache(12);

        // Refuses construction once an instance exists, such as a later reflective call.
        if (instance != null) {
            throw new RuntimeException("Use getInstance() method to get the single instance of this class.");
        }
    }

    /**
     * The lock is taken only while the instance is still null, so later calls return without
     * locking.
     */
    public static TypefaceCache2 getInstance3() {
        if (instance == null) {
            synchronized (TypefaceCache2.class) {
                if (instance == null) {
                    instance = new TypefaceCache2();
                }
            }
        }
        return instance;
    }

    public Typeface getCommunityIconFont(Context context) {
        String font = "fonts/community_font_icons.ttf";
        Typeface tf = (Typeface) communityFontCache.get(font);
        // A failed load stores nothing, so the next call tries the asset again rather than caching
        // the failure.
        if (tf == null) {
            try {
                tf = Typeface.createFromAsset(context.getAssets(), font);
                communityFontCache.put(font, tf);
            } catch (Exception e) {
                // Font could not be loaded; null is returned
            }
        }
        return tf;
    }

    /**
     * Same lookup as getCommunityIconFont, with its own asset path and its own cache.
     */
    public Typeface getAppIconFont(Context context) {
        String font = "fonts/fc_app_font_icons.ttf";
        Typeface tf = (Typeface) appFontCache.get(font);
        if (tf == null) {
            try {
                tf = Typeface.createFromAsset(context.getAssets(), font);
                appFontCache.put(font, tf);
            } catch (Exception e) {
                // Font could not be loaded; null is returned
            }
        }
        return tf;
    }


}
