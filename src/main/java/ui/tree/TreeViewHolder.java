/*
 * Base RecyclerView holder for tree rows, with package-visible fields for the bound item and
 * adapter.
 */
package ui.tree;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class TreeViewHolder extends RecyclerView.ViewHolder {
    Object item;
    ParentChildAdapter listener;

    public TreeViewHolder(View itemView) {
        super(itemView);
    }
}
