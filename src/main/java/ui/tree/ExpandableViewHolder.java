/*
 * Base RecyclerView holder for rows that open and close. Once bindClickListener attaches it to the
 * row view, each click flips the expanded flag, calls the onExpandStateChanged hook and then tells
 * any registered ExpandCollapseListener the row's adapter position.
 */
package ui.tree;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ExpandableViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private boolean expanded = false;
    private ExpandCollapseListener expandListener;
    TreeParent node;
    ParentChildAdapter adapter;

    public abstract boolean isExpandable();

    interface ExpandCollapseListener {
        void onExpanded(int position);

        void onCollapsed(int position);
    }


    public ExpandableViewHolder(View itemView) {
        super(itemView);
    }


    @Override
    public void onClick(View v) {
        if (expanded) {
            collapse();
        } else {
            expand();
        }
    }

    /**
     * The flag is set before the hook and listener run, so both see the new state through
     * isExpanded; with no listener registered only the flag and hook change.
     */
    public void collapse() {
        setExpanded2(false);
        onExpandStateChanged(false);
        if (expandListener != null) {
            expandListener.onCollapsed(getAdapterPosition());
        }
    }

    public void expand() {
        setExpanded2(true);
        onExpandStateChanged(true);
        if (expandListener != null) {
            expandListener.onExpanded(getAdapterPosition());
        }
    }

    public boolean isExpanded() {
        return expanded;
    }


    public void onExpandStateChanged(boolean expanded) {
    }


    public void setExpanded2(boolean isExpanded) {
        this.expanded = isExpanded;
    }

    public void bindClickListener() {
        itemView.setOnClickListener(this);
    }

    /**
     * Package-private, so only classes in ui.tree can register the listener.
     */
    void setExpandListener(ExpandCollapseListener listener) {
        this.expandListener = listener;
    }
}
