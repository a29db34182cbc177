/*
 * Wraps either a plain child item or a TreeParent in a tree list; wrapping a parent turns each
 * entry of its child list into an unwrapped child node. Each node keeps its own expanded flag,
 * starting false. Equality and hash use only the parent and item, so two nodes wrapping the same
 * parent are equal whatever their expanded state.
 */
package ui.tree;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TreeNode {
    private Object item;
    private TreeParent parent;
    private List children;
    private boolean wrapped;
    private boolean expanded;

    public TreeNode(Object node) {
        this.item = node;
        wrapped = false;
        expanded = false;
    }

    public TreeNode(TreeParent parent) {
        this.parent = parent;
        wrapped = true;
        expanded = false;
        this.children = buildChildren(parent);
    }

    /**
     * Built once at construction, so later changes to the parent's child list don't reach this
     * node.
     */
    private List buildChildren(TreeParent parent) {
        List childs = new ArrayList();
        Iterator it = parent.getChildList().iterator();
        while (it.hasNext()) {
            childs.add(new TreeNode(it.next()));
        }

        return childs;
    }

    public Object getItem() {
        return item;
    }

    public TreeParent getParent() {
        return parent;
    }

    /**
     * Only nodes made from a TreeParent have children; calling this on a child node throws.
     */
    public List getChildren() {
        if (!wrapped) {
            throw new IllegalStateException("Parent not wrapped");
        }
        return children;
    }

    public boolean isExpanded() {
        return expanded;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TreeNode node = (TreeNode) o;

        if (parent != null ? !parent.equals(node.parent) : node.parent != null) return false;
        return item != null ? item.equals(node.item) : node.item == null;

    }

    public boolean isWrapped() {
        return wrapped;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    public int hashCode() {
        int result = parent != null ? parent.hashCode() : 0;
        result = 31 * result + (item != null ? item.hashCode() : 0);
        return result;
    }
}
