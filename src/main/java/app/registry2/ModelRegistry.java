/*
 * Registers model loader factories in named buckets and answers which factories, or which resource
 * classes, apply to a data and resource class pair. Lookup order is bucket order first and then
 * registration order within a bucket; reorderKeys can change the bucket order at any time. Every
 * public method is synchronized on the registry, so registration, reordering and queries do not
 * interleave.
 */
package app.registry2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import com.bumptech.glide.load.model.ModelLoaderFactory;

public class ModelRegistry {

    /**
     * Bucket names in lookup order. A name can be present here without entries, for example after
     * reorderKeys.
     */
    private final List bucketNames = new ArrayList();

    /**
     * Per-bucket entry lists in registration order.
     */
    private final Map entriesByBucket = new HashMap();

    private static class Entry2 {

        private final Class dataClass;

        final Class resourceClass;

        final ModelLoaderFactory loader;

        public Entry2(Class cls, Class cls2, ModelLoaderFactory appConfig2) {
            this.dataClass = cls;
            this.resourceClass = cls2;
            this.loader = appConfig2;
        }

        public boolean handles(Class cls, Class cls2) {
            // Matching works in two directions: the registered data class must be a supertype of
            // the queried class, and the queried resource class must be a supertype of the
            // registered one. Example: an entry for (Object, String) matches a query of (Integer,
            // CharSequence).
            return this.dataClass.isAssignableFrom(cls) && cls2.isAssignableFrom(this.resourceClass);
        }
    }

    public ModelRegistry() {
    }

    /**
     * Adds the name to the lookup order on first use, so a bucket's priority is fixed by when it
     * was first registered unless reorderKeys changes it.
     */
    private synchronized List getOrCreateEntries(String str) {
        List arrayList;
        if (!this.bucketNames.contains(str)) {
            this.bucketNames.add(str);
        }
        arrayList = (List) this.entriesByBucket.get(str);
        if (arrayList == null) {
            arrayList = new ArrayList();
            this.entriesByBucket.put(str, arrayList);
        }
        return arrayList;
    }

    public synchronized void register(String str, ModelLoaderFactory appConfig2, Class cls, Class cls2) {
        // Appends to the bucket, so within a bucket earlier registrations come first in query
        // results.
        getOrCreateEntries(str).add(new Entry2(cls, cls2, appConfig2));
    }

    /**
     * Returns every matching factory in bucket order, including duplicates if the same factory was
     * registered more than once.
     */
    public synchronized List getModelLoaders(Class cls, Class cls2) {
        ArrayList arrayList;
        arrayList = new ArrayList();
        Iterator it = this.bucketNames.iterator();
        while (it.hasNext()) {
            List<Entry2> list = (List) this.entriesByBucket.get((String) it.next());
            // The null check covers names that reorderKeys added without any registration.
            if (list != null) {
                for (Entry2 entry2 : list) {
                    if (entry2.handles(cls, cls2)) {
                        arrayList.add(entry2.loader);
                    }
                }
            }
        }
        return arrayList;
    }

    /**
     * Returns the resourceClass of each matching entry, deduplicated, in first-seen order. The
     * factories are not returned.
     */
    public synchronized List getDistinctLoaders(Class cls, Class cls2) {
        ArrayList arrayList;
        arrayList = new ArrayList();
        Iterator it = this.bucketNames.iterator();
        while (it.hasNext()) {
            List<Entry2> list = (List) this.entriesByBucket.get((String) it.next());
            if (list != null) {
                for (Entry2 entry2 : list) {
                    if (entry2.handles(cls, cls2) && !arrayList.contains(entry2.resourceClass)) {
                        arrayList.add(entry2.resourceClass);
                    }
                }
            }
        }
        return arrayList;
    }

    /**
     * Names in the given list come first, in that order, followed by the previous names that are
     * not in it, in their old order. Example: [a, b, c] reordered with [c, x] becomes [c, x, a,
     * b]. A name repeated in the list is added twice, so lookups would scan its bucket twice.
     */
    public synchronized void reorderKeys(List list) {
        ArrayList<String> arrayList = new ArrayList<>(this.bucketNames);
        this.bucketNames.clear();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            this.bucketNames.add((String) it.next());
        }
        for (String str : arrayList) {
            if (!list.contains(str)) {
                this.bucketNames.add(str);
            }
        }
    }
}
