/*
 * Loads fonts from the assets folder under fonts/ and keeps each loaded Typeface in one shared map
 * keyed by the given name, so later calls reuse it; the lookup and the load happen under a single
 * lock on that map.
 */
package app.ui.util;

import android.content.Context;
import android.graphics.Typeface;

import androidx.collection.SimpleArrayMap;

/**
 * Loads a {@link Typeface} by name, i.e. "Roboto", and caches it for later use.
 */
public abstract class FontCache {
  private final static SimpleArrayMap cache = new SimpleArrayMap();

  public static Typeface loadTypeface(Context context, String fontname) {
    Typeface tf;
    synchronized (cache) {
      if (cache.containsKey(fontname)) {
        return (Typeface) cache.get(fontname);
      }
      try {
        tf = Typeface.createFromAsset(context.getAssets(), String.format("fonts/%s", fontname));
        cache.put(fontname, tf);
      } catch (RuntimeException fontLoadError) {
        // A failed load returns null and is not cached, so the next call tries the asset again.
        return null;
      }
    }
    return tf;
  }
}
