/*
 * Backs an expandable list of main menu groups with sub-menu children, using rows inflated from
 * two layouts or reused when a convert view is passed in. The adapter keeps its own record of
 * which groups are expanded, filled by onGroupExpanded and onGroupCollapsed, and getGroupView
 * reads that record to rotate each group's arrow. Groups without sub-menus hide the arrow.
 */
package app.community;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;

import eltalia.commonlibrary.network.model.MainMenuModel;
import eltalia.commonlibrary.network.model.SubMenuModel;

import java.util.List;

public class ParentingBottomMenuAdapter extends BaseExpandableListAdapter {
    private Context context;
    /**
     * Untyped list; every element must be a MainMenuModel, because each accessor casts to it.
     */
    private List groups;
    /**
     * Expanded flag per group position; positions never recorded read as collapsed.
     */
    private SparseBooleanArray expandedStates;

    public ParentingBottomMenuAdapter(Context context, List groups) {
        this.context = context;
        this.groups = groups;
        this.expandedStates = new SparseBooleanArray();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return ((MainMenuModel) groups.get(groupPosition)).getSubMenuList().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions and hasStableIds returns false, so an id does not follow its
        // item if the list is reordered.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup viewGroup) {
        SubMenuModel model = (SubMenuModel) getChild(groupPosition, childPosition);
        // A passed-in view is reused and only its contents are reset. Inflating with a null parent
        // gives no layout params, which is why the toast_layout_root view gets explicit params
        // below.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(LayoutIds.lay_parenting_bottom_child, null);
        }

        TextView txt_child_menu_name = (TextView) view.findViewById(ViewIds.txt_child_menu_name);
        txt_child_menu_name.setText(model.getName());
        txt_child_menu_name.setContentDescription(model.getsubmenucontentDescription());

        TextView tvExpandIcon = (TextView) view.findViewById(ViewIds.tvExpandIcon);

        tvExpandIcon.setText(this.context.getResources().getString(StringIds.fc_big_right_arrow));
        LinearLayout llRoot = (LinearLayout) view.findViewById(ViewIds.toast_layout_root);
        expandedStates.get(groupPosition, false);

        // The AbsListView params fill the list width and wrap the content height.
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        llRoot.setLayoutParams(layoutParams);

        return view;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return ((MainMenuModel) groups.get(groupPosition)).getSubMenuList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup viewGroup) {
        MainMenuModel model = (MainMenuModel) getGroup(groupPosition);
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(LayoutIds.lay_parenting_bottom_group, null);
        }

        TextView textView = (TextView) view.findViewById(ViewIds.txt_group_menu_name);
        textView.setText(model.getName());
        textView.setContentDescription(model.getContentdescription());

        TextView tvExpandIcon = (TextView) view.findViewById(ViewIds.tv_group_expand);

        // An empty sub-menu list hides the arrow entirely. Otherwise the arrow is rotated 180
        // degrees when the group is recorded as expanded and 0 degrees when collapsed.
        if (model.getSubMenuList().size() > 0) {
            tvExpandIcon.setVisibility(View.VISIBLE);

            // The state comes from expandedStates, not from the isExpanded argument.
            if (expandedStates.get(groupPosition)) {
                tvExpandIcon.setRotation(180);
            } else {
                tvExpandIcon.setRotation(0);
            }
        } else {
            tvExpandIcon.setVisibility(View.GONE);
        }

        return view;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public void onGroupCollapsed(int groupPosition) {
        expandedStates.put(groupPosition, false);
        notifyDataSetChanged();
    }

    @Override
    public void onGroupExpanded(int groupPosition) {
        // For example, expanding group 2 stores true under key 2 and redraws, so group 2's arrow
        // is drawn at 180 degrees; collapsing stores false and turns it back.
        expandedStates.put(groupPosition, true);
        notifyDataSetChanged();
    }
}
