/*
 * Maps resource classes to encoders. Entries are checked in registration order, and get returns
 * the first encoder whose registered class is a supertype of, or equal to, the queried class, or
 * null when none matches. Both methods are synchronized on the registry.
 */
package app.registry2;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.load.ResourceEncoder;

public class EncoderRegistry {

    private final List entries = new ArrayList();

    private static final class Entry2 {

        private final Class resourceClass;
        final ResourceEncoder encoder;

        Entry2(Class cls, ResourceEncoder MaskingTransformation) {
            this.resourceClass = cls;
            this.encoder = MaskingTransformation;
        }

        boolean handles(Class cls) {
            // Subclasses match, so an entry registered for Object would handle every query and
            // hide any entry added after it.
            return this.resourceClass.isAssignableFrom(cls);
        }
    }

    /**
     * Starts with no entries; get returns null until add has been called.
     */
    public EncoderRegistry() {
    }

    /**
     * Appends without checking for duplicates, so an earlier entry for the same class keeps
     * priority.
     */
    public synchronized void add(Class cls, ResourceEncoder MaskingTransformation) {
        this.entries.add(new Entry2(cls, MaskingTransformation));
    }

    public synchronized ResourceEncoder get(Class cls) {
        int size = this.entries.size();
        for (int i = 0; i < size; i++) {
            Entry2 entry2 = (Entry2) this.entries.get(i);
            if (entry2.handles(cls)) {
                return entry2.encoder;
            }
        }
        return null;
    }
}
