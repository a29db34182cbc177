/*
 * Single callback that reports a change as a type code and an index.
 */
package app.memories;

public interface ItemChangeListener {
    void onItemChanged(int type, int index);
}
