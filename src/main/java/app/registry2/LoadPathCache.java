/*
 * Caches LoadPath results keyed by three classes. A stored null becomes a shared empty-path
 * sentinel, which lets callers tell "known to have no path" (the sentinel, detected with
 * isEmptyLoadPath) apart from "never cached" (get returns null). Lookups reuse one key through an
 * AtomicReference to avoid allocating, while each put stores a freshly built key. Every map access
 * is synchronized on the map.
 */
package app.registry2;

import com.bumptech.glide.util.MultiClassKey;

import app.transcode.PassThroughTranscoder;

import com.bumptech.glide.load.engine.DecodePath;
import com.bumptech.glide.load.engine.LoadPath;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public class LoadPathCache {
    /**
     * Sentinel with Object types and a single pass-through decode path. It is only compared for
     * equality and is never used to load anything here.
     */
    private static final LoadPath emptyLoadPath =
            new LoadPath(
                    Object.class,
                    Object.class,
                    Object.class,
                    Collections.singletonList(
                            new DecodePath(
                                    Object.class,
                                    Object.class,
                                    Object.class,
                                    Collections.emptyList(),
                                    new PassThroughTranscoder(),
                                    null)),
                    null);
    private final androidx.collection.ArrayMap cache = new androidx.collection.ArrayMap();
    private final AtomicReference reusableKey = new AtomicReference();

    private MultiClassKey getKey(Class cls, Class cls2, Class cls3) {
        // Taking the key with getAndSet(null) gives each thread exclusive use of it; a thread that
        // finds the slot empty allocates its own key.
        MultiClassKey key = (MultiClassKey) this.reusableKey.getAndSet(null);
        if (key == null) {
            key = new MultiClassKey();
        }
        key.set(cls, cls2, cls3);
        return key;
    }

    public LoadPath get(Class cls, Class cls2, Class cls3) {
        LoadPath loadPath;
        MultiClassKey key = getKey(cls, cls2, cls3);
        synchronized (this.cache) {
            loadPath = (LoadPath) this.cache.get(key);
        }
        // The key is returned after the lookup so the next get can reuse it. It is never stored in
        // the map, so mutating it later does not corrupt entries.
        this.reusableKey.set(key);
        return loadPath;
    }

    public boolean isEmptyLoadPath(LoadPath loadPath) {
        // Equality check against the sentinel; a null argument gives false, matching a
        // never-cached lookup.
        return emptyLoadPath.equals(loadPath);
    }

    public void put(Class cls, Class cls2, Class cls3, LoadPath loadPath) {
        synchronized (this.cache) {
            androidx.collection.ArrayMap map = this.cache;
            MultiClassKey key = new MultiClassKey(cls, cls2, cls3);
            // Replacing null with the sentinel records a failed resolution, so a later get returns
            // a non-null value that isEmptyLoadPath recognises.
            if (loadPath == null) {
                loadPath = emptyLoadPath;
            }
            map.put(key, loadPath);
        }
    }
}
