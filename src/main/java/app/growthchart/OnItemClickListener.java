/*
 * Callback that receives the position of a clicked list row.
 */
package app.growthchart;

public interface OnItemClickListener {
    void onItemClick(int position);
}
