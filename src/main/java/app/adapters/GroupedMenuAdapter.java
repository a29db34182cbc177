/*
 * Adapter for an animated expandable menu. Each group is an FcAppMenuModel whose name titles the
 * header and whose menu list supplies child models, shown by name. A group named "Logout", in any
 * letter case, shows only its logout container. Other groups with children show a plus or minus
 * icon and swap background colour and font weight as they expand. Childless groups show a selector
 * background with no icon. Both fonts are loaded once when the adapter is built and reused on
 * every bind.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.model4.FcAppMenuModel;

import fc.admin.fcexpressadmin.R;
import eltalia.commonlibrary.app.view.AnimatedExpandableListView;

import java.util.ArrayList;

public class GroupedMenuAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter {

    private Context context;
    private ArrayList groups;
    /**
     * These hold only the holder of the view currently being bound and are reassigned on each
     * call.
     */
    GroupHolder groupHolder;
    ChildHolder childHolder;
    private Typeface regularFont, mediumFont;

    /**
     * Reads both Roboto files from assets up front so that binds do no asset work.
     */
    public GroupedMenuAdapter(Context mContext, ArrayList groupList) {
        context = mContext;
        groups = groupList;
        regularFont = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Regular.ttf");
        mediumFont = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Medium.ttf");
    }

    @Override
    public boolean areAllItemsEnabled() {
        return true;
    }

    @Override
    public View getRealChildView(int groupPosition, int childPosition, boolean isLastChild,
                                 View convertView, ViewGroup parent) {
        String childName = (String) getChild(groupPosition, childPosition);
        // A recycled view already carries its holder as a tag, so inflation and view lookups
        // happen only for new rows.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.ec_hlv_grouped_child_item, null);
            childHolder = new ChildHolder();
            childHolder.nameView = (TextView) convertView.findViewById(R.id.ec_hlv_grouped_child_item_tv_name);
            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildHolder) convertView.getTag();
        }
        childHolder.nameView.setText(childName);


        return convertView;
    }

    private class ChildHolder {
        TextView nameView;
    }

    @Override
    public int getRealChildrenCount(int groupPosition) {

        // Reads the menu list size directly, so any group whose children are counted needs a
        // non-null menu list.
        FcAppMenuModel category = (FcAppMenuModel) groups.get(groupPosition);
        return category.getMenuList().size();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        FcAppMenuModel group = (FcAppMenuModel) groups.get(groupPosition);
        // Children are FcAppMenuModel entries, and the child value exposed to the list is only the
        // name.
        FcAppMenuModel item = (FcAppMenuModel) group.getMenuList().get(childPosition);
        return item.getName();
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, which matches hasStableIds returning false.
        return childPosition;
    }

    @Override
    public Object getGroup(int groupPosition) {

        String category = ((FcAppMenuModel) groups.get(groupPosition)).getName();
        return category;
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
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        String groupName = (String) getGroup(groupPosition);
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.ec_hlv_grouped_parent_item, null);
            groupHolder = new GroupHolder();
            groupHolder.titleView = (TextView) convertView.findViewById(R.id.ec_hlv_grouped_parent_item_tv_title);
            groupHolder.countView = (TextView) convertView.findViewById(R.id.ec_hlv_grouped_parent_item_tv_count);
            groupHolder.headerContainer = (LinearLayout) convertView.findViewById(R.id.ec_hlv_grouped_parent_item_header_container);
            groupHolder.logoutContainer =  (LinearLayout) convertView.findViewById(R.id.ec_hlv_grouped_parent_item_logout_container);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (GroupHolder) convertView.getTag();
        }

        // The check uses the group name, so renaming the menu entry changes which container shows.
        if (groupName.equalsIgnoreCase("Logout")) {
            groupHolder.logoutContainer.setVisibility(View.VISIBLE);
            groupHolder.headerContainer.setVisibility(View.GONE);
        } else {
            groupHolder.logoutContainer.setVisibility(View.GONE);
            groupHolder.headerContainer.setVisibility(View.VISIBLE);
            groupHolder.titleView.setText(groupName);

            // Expansion styling applies only when the list exists and has at least one entry.
            if (((FcAppMenuModel) groups.get(groupPosition)).getMenuList() != null && ((FcAppMenuModel) groups.get(groupPosition)).getMenuList().size() > 0) {
                if (isExpanded) {
                    groupHolder.headerContainer.setBackgroundColor(context.getResources().getColor(R.color.pinclr));
                    groupHolder.titleView.setTypeface(mediumFont);
                    groupHolder.countView.setText(context.getString(R.string.icon_minus));
                } else {
                    groupHolder.headerContainer.setBackgroundColor(context.getResources().getColor(R.color.white));
                    groupHolder.titleView.setTypeface(regularFont);
                    groupHolder.countView.setText(context.getString(R.string.icon_plus));
                }
            } else {
                // Groups with no children reuse the same view but get the selector and an empty
                // icon text, clearing any plus or minus left by recycling.
                groupHolder.headerContainer.setBackground(context.getResources().getDrawable(R.drawable.list_selector_fae9f0));
                groupHolder.titleView.setTypeface(regularFont);
                groupHolder.countView.setText("");
            }
        }

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public class GroupHolder {
        TextView titleView ;
        TextView countView;
        LinearLayout headerContainer;
        LinearLayout logoutContainer;
    }
}
