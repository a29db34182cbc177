/*
 * Caches lists keyed by a triple of classes, with map access guarded by the map's own lock. For
 * lookups, get borrows a single reusable key held in an AtomicReference, so repeated queries do
 * not allocate. Stored entries always get their own new key.
 */
package app.registry2;

import com.bumptech.glide.util.MultiClassKey;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class ClassListCache {

    private final AtomicReference reusableKey = new AtomicReference();

    private final androidx.collection.ArrayMap cache = new androidx.collection.ArrayMap();

    public ClassListCache() {
    }

    public List get(Class cls, Class cls2, Class cls3) {
        // getAndSet(null) hands the shared key to only one caller at a time. A concurrent caller
        // finds null and builds its own key, so two threads never mutate the same key.
        MultiClassKey key = (MultiClassKey) this.reusableKey.getAndSet(null);
        if (key == null) {
            key = new MultiClassKey(cls, cls2, cls3);
        } else {
            key.set(cls, cls2, cls3);
        }
        List list;
        synchronized (this.cache) {
            list = (List) this.cache.get(key);
        }
        // The borrowed key goes back only after the map lookup, so the map never stores this
        // mutable instance.
        this.reusableKey.set(key);
        return list;
    }

    public void put(Class cls, Class cls2, Class cls3, List list) {
        synchronized (this.cache) {
            // A fresh key is built because the stored key must not be changed later by lookups.
            this.cache.put(new MultiClassKey(cls, cls2, cls3), list);
        }
    }
}
