/*
 * Shows one section's sort options as checkable rows built in code rather than inflated, each
 * carrying the theme's single-choice indicator and checked from its item's selected flag. A tap
 * only reports to the listener: the adapter never changes a flag itself. Because the list is the
 * caller's own, the host has to update the flags and notify the adapter before the check moves.
 */
package groupsort;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.groups.discover.GroupsManageView;
import eltalia.parenting.network.model.groups.ModelGroupsSortData;

/**
 * Lists the sort options of one groups section, the chosen one checked. A tap hands the host the
 * tapped index, the index chosen before it and the section's position (showRatings).
 */
public class GroupsSortAdapter extends RecyclerView.Adapter<GroupsSortAdapter.SortViewHolder> {

    private final Context context;
    private final ArrayList<ModelGroupsSortData> filterList;
    /**
     * Passed back unchanged on every tap, so the host can tell which section's list was tapped.
     */
    private final int sectionPosition;
    private final GroupsManageView listener;

    public GroupsSortAdapter(Context context, ArrayList<ModelGroupsSortData> filterList, int sectionPosition, GroupsManageView listener) {
        this.context = context;
        this.filterList = filterList;
        this.sectionPosition = sectionPosition;
        this.listener = listener;
    }

    @Override
    public SortViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CheckedTextView view = new CheckedTextView(context);
        // 16 dp turned into pixels for the current screen; at density 2.0 this gives 32 px of
        // padding on each side.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setPadding(padding, padding, padding, padding);
        TypedValue check = new TypedValue();
        // Passing true resolves references, so check.resourceId holds the drawable resource that
        // setCheckMarkDrawable expects.
        context.getTheme().resolveAttribute(android.R.attr.listChoiceIndicatorSingle, check, true);
        view.setCheckMarkDrawable(check.resourceId);
        return new SortViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SortViewHolder holder, int position) {
        ModelGroupsSortData item = filterList.get(position);
        holder.title.setText(item.getTitle());
        holder.title.setChecked(item.isSelected());
    }

    @Override
    public int getItemCount() {
        // A null list shows as no rows.
        return filterList == null ? 0 : filterList.size();
    }

    /** The index of the option chosen so far, or the given one when none is. */
    private int selectedIndex(int fallback) {
        // The first selected item wins. With item 2 selected, this returns 2 whichever row was
        // tapped.
        for (int i = 0; i < filterList.size(); i++) {
            if (filterList.get(i).isSelected()) {
                return i;
            }
        }
        return fallback;
    }

    public class SortViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final CheckedTextView title;

        SortViewHolder(CheckedTextView itemView) {
            super(itemView);
            title = itemView;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is NO_POSITION while a layout is pending or after the row is removed,
            // and such taps are dropped.
            int position = getAdapterPosition();
            if (position != RecyclerView.NO_POSITION && listener != null) {
                // Tapping row 3 while row 1 is checked gives showRatings(3, 1, sectionPosition).
                // With nothing checked it gives showRatings(3, 3, sectionPosition).
                listener.showRatings(position, selectedIndex(position), sectionPosition);
            }
        }
    }
}
