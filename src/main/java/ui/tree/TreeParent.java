/*
 * Contract for items that own a child list and a starting expanded state.
 */
package ui.tree;

import java.util.List;

public interface TreeParent {

    List getChildList();

    boolean isInitiallyExpanded();

}
