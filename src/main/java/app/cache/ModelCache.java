/*
 * Holds one shared LRU cache of CachedModel objects by string key; a null key reads as a miss and
 * is never stored.
 */
package app.cache;

import androidx.collection.LruCache;

import app.model.CachedModel;

public class ModelCache {

    private static final ModelCache instance = new ModelCache();

    private final LruCache cache;

    ModelCache() {
        // With LruCache's default entry size of 1, this holds up to 20 models, and adding a 21st
        // evicts the least recently used one.
        this.cache = new LruCache(20);
    }

    public static ModelCache getInstance() {
        return instance;
    }

    public CachedModel getPair(String cacheKey) {
        if (cacheKey == null) {
            return null;
        }
        return (CachedModel) cache.get(cacheKey);
    }

    public void putPair(String cacheKey, CachedModel pair) {
        if (cacheKey == null) {
            return;
        }
        cache.put(cacheKey, pair);
    }
}
