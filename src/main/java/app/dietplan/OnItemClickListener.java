/*
 * Callback both diet adapters use to report the adapter position of a tapped card.
 */
package app.dietplan;

public interface OnItemClickListener {
    void onItemClick(int position);
}
