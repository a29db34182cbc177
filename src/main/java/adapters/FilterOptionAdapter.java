/*
 * Keeps two lists: items, all options of the group, and shown, the part displayed. setItems makes
 * them the same list, and filter builds a new shown list by case-insensitive name match. Rows are
 * CheckBoxes made in code, labelled with the name and count, checked from isSelected and enabled
 * from isEnabled. A toggle sets the option's selected flag and, when the context is a
 * FilterListener, reports its key, id and checked state. getSelectedCount counts over all items,
 * and clearSelection unchecks the options of every group held by EventTracker.
 */
package adapters;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import filters.FilterGroup;
import filters.FilterOption;
import listeners.FilterListener;
import tracking.EventTracker;

/**
 * The options of the open filter group as check boxes ("name (count)"); options no product
 * carries are disabled. A toggle is passed to the context, a FilterListener.
 */
public class FilterOptionAdapter extends RecyclerView.Adapter<FilterOptionAdapter.OptionHolder> {

    private final Context context;
    private ArrayList items;
    /**
     * The same object as items after setItems; filter replaces it with a new list and never
     * changes items.
     */
    private ArrayList shown;

    public FilterOptionAdapter(Context context, ArrayList items) {
        this.context = context;
        setItems(items);
    }

    public void setItems(ArrayList items) {
        this.items = items;
        this.shown = items;
        notifyDataSetChanged();
    }

    /** Shows only the options whose name contains query, ignoring case; "" shows them all. */
    public void filter(String query) {
        // Example: options "Red", "Dark Red" and "Blue" with query "red" show the first two. The
        // query and every option name must be non-null.
        shown = new ArrayList();
        for (Object item : items) {
            if (((FilterOption) item).getName().toLowerCase().contains(query.toLowerCase())) {
                shown.add(item);
            }
        }
        notifyDataSetChanged();
    }

    public int getSelectedCount() {
        int count = 0;
        // Counts over items, so options hidden by a search still count.
        for (Object item : items) {
            if (((FilterOption) item).isSelected()) {
                count++;
            }
        }
        return count;
    }

    /** Unchecks the options of every filter group. */
    public void clearSelection() {
        // Reads the groups from EventTracker's shared filterGroups, not from this adapter's items.
        for (Object group : EventTracker.getInstance().filterGroups) {
            for (Object option : ((FilterGroup) group).getOptions()) {
                ((FilterOption) option).setSelected(false);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public OptionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CheckBox box = new CheckBox(context);
        box.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new OptionHolder(box);
    }

    @Override
    public void onBindViewHolder(OptionHolder holder, int position) {
        final FilterOption option = (FilterOption) shown.get(position);
        // The listener is cleared before setChecked, so rebinding a recycled box doesn't report a
        // toggle for the new option.
        holder.box.setOnCheckedChangeListener(null);
        holder.box.setText(option.getName() + " (" + option.getCount() + ")");
        holder.box.setChecked(option.isSelected());
        // A disabled option still shows its stored check state, but the user can't toggle it.
        holder.box.setEnabled(option.isEnabled());
        holder.box.setOnCheckedChangeListener((button, checked) -> {
            option.setSelected(checked);
            // Reporting is skipped if the context isn't a FilterListener; the option's flag is
            // still set.
            if (context instanceof FilterListener) {
                ((FilterListener) context).onFilterUpdate(option.getKey(), option.getId(), checked);
            }
        });
    }

    /** The option shown at position. */
    Object shownAt(int position) {
        // The position indexes shown, so after filter it can differ from the option's index in
        // items.
        return shown.get(position);
    }

    @Override
    public int getItemCount() {
        // Counts only the shown options.
        return shown.size();
    }

    static class OptionHolder extends RecyclerView.ViewHolder {
        final CheckBox box;

        OptionHolder(CheckBox box) {
            super(box);
            this.box = box;
        }
    }
}
