package garreza;

/**
 * Open addressing with linear probing. A null slot means empty, so null values cannot be added
 * because value.hashCode() is called. The table length is a power of two so that masking can wrap
 * indices.
 */
public final class OpenHashSet {

    /** The hash table keys. */
    Object[] table;

    /**
     * The acceptable load factor.
     */
    final float loadFactor;
    /** The mask for wrapping indices into the table. */
    int mask;
    /** The current table size threshold. */
    int threshold;
    /** The current number of occupied slots. */
    int size;

    /**
     * Constructs an empty OpenHashSet instance.
     */
    public OpenHashSet() {
        this(16, 0.75f);
    }


    /**
     * Mixes the current hash code of the object to improve its distribution.
     * @param h the original hash code of the object
     * @return the mixed hash code of the object
     */
    static int hash(int h) {
        // Spreads the high bits into the low bits, since only the low bits survive the mask.
        int x = h * 0x9E3779B9;
        return x ^ (x >>> 16);
    }

    /**
     * Add the value to the open hashing set.
     * @param value the value to add
     * @return true if successful, false if the value is already in the set
     */
    public boolean add(Object value) {
        Object[] keys = table;
        int m = mask;

        int pos = hash(value.hashCode()) & m;
        Object curr = keys[pos];

        if (curr != null) {
            if (curr.equals(value)) {
                return false;
            }

            // Probing wraps around through the mask. It ends because the threshold keeps the table
            // from filling, so an empty slot is always reached.
            for (;;) {
                pos = (pos + 1) & m;
                curr = keys[pos];
                if (curr == null) {
                    break;
                }
                if (curr.equals(value)) {
                    return false;
                }
            }
        }

        keys[pos] = value;
        // Capacity 16 with load factor 0.75 gives threshold 12. The 12th add doubles the table to
        // 32 with threshold 24.
        if (++size >= threshold) {
            rehash();
        }
        return true;
    }

    /**
     * Returns the internal array of keys.
     * <p>A null element indicates an empty position
     * @return the array of keys
     */
    public Object[] getTable() {
        return table;
    }

    void rehash() {
        Object[] oldTable = table;
        int oldCap = oldTable.length;
        int newCap = oldCap << 1;
        int m = newCap - 1;

        Object[] newTable = new Object[newCap];

        // Moves exactly size entries, scanning the old table downward and skipping empty slots.
        // This relies on size matching the number of occupied slots.
        for (int i = size; i-- != 0;) {
            while (oldTable[--oldCap] == null) ;
            Object e = oldTable[oldCap];
            int pos = hash(e.hashCode()) & m;

            // Entries are already distinct, so only a free slot is sought and equals is never
            // called.
            if (newTable[pos] != null) {
                do {
                    pos = (pos + 1) & m;
                } while (newTable[pos] != null);
            }

            newTable[pos] = oldTable[oldCap];
        }
        mask = m;
        threshold = (int) (newCap * loadFactor);
        table = newTable;
    }

    /**
     * Removes the value from the open hashing set.
     * @param value the value to remove
     * @return true if the value was removed
     */
    public boolean remove(Object value) {
        Object[] keys = table;
        int m = mask;
        int pos = hash(value.hashCode()) & m;
        Object curr = keys[pos];
        if (curr == null) {
            return false;
        } else {
            if (curr.equals(value)) {
                // Removal leaves no tombstone. backshiftAfter pulls later entries of the same
                // probe run back, so lookups that stop at the first null still find them.
                return backshiftAfter(pos, keys, m);
            }

            for (;;) {
                pos = (pos + 1) & m;
                curr = keys[pos];
                if (curr == null) {
                    return false;
                }
                if (curr.equals(value)) {
                    return backshiftAfter(pos, keys, m);
                }
            }
        }
    }

    /**
     * Backshift the succeeding elements after index that may move into the freed slot.
     * @param index the empty slot
     * @param keys the keys array to shift
     * @param m index mask
     * @return true
     */
    boolean backshiftAfter(int index, Object[] keys, int m) {
        // size drops before shifting. Each pass fills the freed slot, and the candidate's old slot
        // becomes the next one to fill.
        --size;
        for (;;) {
            int candidatePosition = (index + 1) & m;

            Object candidate;

            // find the next element that may move into the free slot

            // if hit a null, we can just drop
            for (;;) {
                candidate = keys[candidatePosition];
                if (candidate == null) {
                    keys[index] = null;
                    return true;
                }

                // An entry whose home slot lies cyclically between the free slot and its current
                // slot must stay put, or probing from its home would no longer reach it.
                int naturalPosition = hash(candidate.hashCode()) & m;

                // the candidate may move unless its natural position lies cyclically between the free slot and the candidate
                if (index <= candidatePosition ? index >= naturalPosition || naturalPosition > candidatePosition : index >= naturalPosition && naturalPosition > candidatePosition) {
                    // we have a candidate to shift
                    break;
                }

                candidatePosition = (candidatePosition + 1) & m;
            }

            // shift the candidate to the current slot
            keys[index] = candidate;

            // The loop ends only when the scan meets a null slot.
            index = candidatePosition; // update the current slot to the slot we freed by shifting down
        }
    }

    /**
     * Constructs an empty OpenHashSet instance.
     * @param expectedSize the expected number of elements in the set
     * @param loadFactor   how large the fraction of the key table should be occupied
     */
    public OpenHashSet(int expectedSize, float loadFactor) {
        this.loadFactor = loadFactor;
        // expectedSize 10 gives capacity 16, mask 15 and threshold 12.
        int capacity = HashCapacity.tableSizeFor(expectedSize);
        mask = capacity - 1;
        threshold = (int) (loadFactor * capacity);
        table = new Object[capacity];
    }

}
