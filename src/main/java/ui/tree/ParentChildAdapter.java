/*
 * Flattens a list of parents into rows, where each parent row is followed by its child rows only
 * while that parent is expanded, and serves them to a RecyclerView with two view types. Each
 * parent holder gets the adapter as its expand listener. onExpanded and onCollapsed splice a
 * parent's children into or out of the rows and notify that range. Binding walks back to the
 * parent row to work out the parent and child indexes. Subclasses supply holder creation and
 * binding.
 */
package ui.tree;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a list of TreeParents as one flat RecyclerView list: each parent row, followed by its child rows while
 * it is expanded. A parent's holder expands or collapses it, which inserts or removes the child rows.
 */
public abstract class ParentChildAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ExpandableViewHolder.ExpandCollapseListener {
    private static final int TYPE_PARENT = 0;
    private static final int TYPE_CHILD = 1;
    private final List parentList;
    /**
     * Invariant: each parent node appears once, directly followed by its children exactly when it
     * is expanded; every adapter position indexes this list.
     */
    private final List<TreeNode> rows = new ArrayList<>();

    public ParentChildAdapter(List parentList) {
        this.parentList = parentList;
        for (Object parent : parentList) {
            // Each element must be a TreeParent, or this cast throws ClassCastException.
            TreeNode node = new TreeNode((TreeParent) parent);
            rows.add(node);
            if (node.getParent().isInitiallyExpanded()) {
                node.setExpanded(true);
                rows.addAll(node.getChildren());
            }
        }
    }

    public abstract ExpandableViewHolder onCreateParentViewHolder(ViewGroup viewGroup, int viewType);

    public abstract TreeViewHolder onCreateChildViewHolder(ViewGroup viewGroup, int viewType);

    public abstract void onBindParentViewHolder(ExpandableViewHolder holder, int parentPosition, TreeParent treeParent);

    public abstract void onBindChildViewHolder(TreeViewHolder holder, int parentPosition, int childPosition, Object child);

    public List getParentList() {
        return parentList;
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public int getItemViewType(int position) {
        return rows.get(position).isWrapped() ? TYPE_PARENT : TYPE_CHILD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == TYPE_PARENT) {
            ExpandableViewHolder holder = onCreateParentViewHolder(viewGroup, viewType);
            holder.setExpandListener(this);
            return holder;
        }
        return onCreateChildViewHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int parentRow = position;
        // Walks up to the nearest parent row. This ends because children are only ever placed
        // directly after their parent. For rows [P0, a, b, P1, c], position 2 stops at row 0,
        // giving child index 2 - 0 - 1 = 1.
        while (!rows.get(parentRow).isWrapped()) {
            parentRow--;
        }
        // indexOf uses equals, so if parents are duplicated the first match is reported.
        int parentPosition = parentList.indexOf(rows.get(parentRow).getParent());
        TreeNode node = rows.get(position);
        if (node.isWrapped()) {
            ExpandableViewHolder parentHolder = (ExpandableViewHolder) holder;
            parentHolder.node = node.getParent();
            parentHolder.adapter = this;
            parentHolder.setExpanded2(node.isExpanded());
            onBindParentViewHolder(parentHolder, parentPosition, node.getParent());
        } else {
            TreeViewHolder childHolder = (TreeViewHolder) holder;
            childHolder.item = node.getItem();
            childHolder.listener = this;
            onBindChildViewHolder(childHolder, parentPosition, position - parentRow - 1, node.getItem());
        }
    }

    @Override
    public void onExpanded(int position) {
        TreeNode node = position >= 0 && position < rows.size() ? rows.get(position) : null;
        // Ignores out-of-range positions, child rows and parents that are already expanded, so a
        // repeated call cannot insert the children twice.
        if (node != null && node.isWrapped() && !node.isExpanded()) {
            node.setExpanded(true);
            rows.addAll(position + 1, node.getChildren());
            notifyItemRangeInserted(position + 1, node.getChildren().size());
        }
    }

    @Override
    public void onCollapsed(int position) {
        TreeNode node = position >= 0 && position < rows.size() ? rows.get(position) : null;
        if (node != null && node.isWrapped() && node.isExpanded()) {
            node.setExpanded(false);
            // Removes as many rows as the parent has children now, so a parent's child list must
            // not change size while it is expanded.
            rows.subList(position + 1, position + 1 + node.getChildren().size()).clear();
            notifyItemRangeRemoved(position + 1, node.getChildren().size());
        }
    }

    /** Collapses every expanded parent, from the last row up so that earlier positions stay valid. */
    public void collapseAll() {
        for (int i = rows.size() - 1; i >= 0; i--) {
            onCollapsed(i);
        }
    }
}
