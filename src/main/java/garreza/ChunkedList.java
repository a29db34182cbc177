package garreza;

import reactive.Observer;

/**
 * Growable list that stores Object elements inside chunks of the specified size.
 */
public class ChunkedList {

    final int chunkSize;

    final Object[] head;

    Object[] tail;

    int size;

    public ChunkedList(int chunkSize) {
        this.chunkSize = chunkSize;
        // Each chunk has one slot more than chunkSize, and that last slot links to the next chunk.
        // With chunkSize 4 the arrays have 5 slots: items go in 0..3 and slot 4 holds the next
        // array.
        Object[] array = new Object[chunkSize + 1];
        head = array;
        tail = array;
    }

    /**
     * Sets the very first item.
     * @param first the item
     */
    public void setHead(Object first) {
        head[0] = first;
    }

    /**
     * Check if at least one element satisfies the specified predicate until the first null element.
     * @param observer the observer each element is handed to
     * @return true if any accepts
     */
    @SuppressWarnings("unchecked")
    public boolean anyAccepts(Observer observer) {
        Object[] array = head; // the current array traversed
        int n = chunkSize; // number of elements to look for per array
        for (;;) {
            if (array == null) {
                return false;
            }
            for (int i = 0; i < n; i++) {
                Object u = array[i];
                if (u != null) {
                    if (ValueDispatcher.acceptFull(u, observer)) {
                        return true;
                    }
                } else {
                    // A null item ends the scan of this chunk, so a null that was added hides
                    // every item after it in that chunk.
                    break;
                }
            }
            // The link slot of the last chunk is null, which ends the outer loop.
            array = (Object[])array[n];
        }
    }

    /**
     * Adds the item to the tail of this growable list.
     * @param item the item to add
     */
    public void add(Object item) {
        int i = size;
        int c = chunkSize;
        // size counts only the items in the tail chunk, not the whole list. When the tail is full,
        // a new chunk is linked through slot c and becomes the tail.
        if (i == c) {
            Object[] n = new Object[c + 1];
            tail[c] = n;
            tail = n;
            size = 1;
            n[0] = item;
        } else {
            tail[i] = item;
            size = i + 1;
        }
    }
}
