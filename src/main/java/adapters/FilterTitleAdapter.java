/*
 * Lists FilterGroups as plain TextViews made in code, each counting its selected options on every
 * draw and adding the count to the name when it is above zero. selectedPosition marks the open
 * group: updateFilterGroups resets it to 0 when the new list is too short, and getSelectedType
 * reads that group's type. Neither setter calls notifyDataSetChanged, so the list must be redrawn
 * before the highlight changes.
 */
package adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import filters.FilterGroup;
import filters.FilterOption;

/**
 * The filter group titles beside the options: each row shows the group's name and how many of its
 * options are selected; the open group's row is white and bold.
 */
public class FilterTitleAdapter extends BaseAdapter {

    private final Context context;
    private ArrayList groups;
    private int selectedPosition;

    public FilterTitleAdapter(Context context, ArrayList groups) {
        this.context = context;
        this.groups = groups;
    }

    public void updateFilterGroups(ArrayList groups) {
        this.groups = groups;
        // Example: with group 5 open, a new list of 3 groups moves the open group to 0.
        if (selectedPosition >= groups.size()) {
            selectedPosition = 0;
        }
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    /** The type of the open group, "" when there are no groups. */
    public String getSelectedType() {
        return selectedPosition < groups.size() ? ((FilterGroup) groups.get(selectedPosition)).getType() : "";
    }

    @Override
    public int getCount() {
        return groups.size();
    }

    @Override
    public Object getItem(int position) {
        return groups.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only when it is a TextView; otherwise a new one is made.
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        // 14dp in pixels, rounded; e.g. density 1.5 gives 21px.
        int padding = Math.round(14 * context.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        FilterGroup group = (FilterGroup) groups.get(position);
        int selected = 0;
        // Counted from the option flags on each draw, so the count follows selections made in the
        // options list once this list redraws.
        for (Object option : group.getOptions()) {
            if (((FilterOption) option).isSelected()) {
                selected++;
            }
        }
        row.setText(selected > 0 ? group.getName() + " (" + selected + ")" : group.getName());
        boolean open = position == selectedPosition;
        // Background and typeface are set both ways, so a recycled row drops the open style when
        // it shows another group.
        row.setBackgroundColor(open ? Color.WHITE : Color.TRANSPARENT);
        row.setTypeface(null, open ? Typeface.BOLD : Typeface.NORMAL);
        return row;
    }
}
