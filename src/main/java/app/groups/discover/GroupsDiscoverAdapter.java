/*
 * Renders a discover screen as a vertical list of section cards, each built from a
 * ModelGroupsLanding and holding its own nested CustomRecyclerView. Sections whose type is "group"
 * get a vertical list driven by the landing GroupsDiscoverAdapter, and "category" sections get a
 * three-column grid driven by GroupCategoryAdapter. The list stays empty until setArrayList
 * supplies data, and each bind rebuilds the nested list's layout manager, decoration, adapter,
 * padding and card margins, because holders are recycled. Taps on a section's see-more text go to
 * the GroupsDiscoverView listener with the section's title and type id.
 */
package app.groups.discover;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.discussion.adapter.SpacingItemDecoration;
import app.groups.GroupCategoryAdapter;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.view.CustomRecyclerView;
import eltalia.parenting.network.model.groups.ModelGroupsLanding;
import eltalia.parenting.network.model.groups.ModelGroupsSortData;
import eltalia.parenting.app.quiz.GridSpacingItemDecoration;

import java.util.ArrayList;

public class GroupsDiscoverAdapter extends RecyclerView.Adapter {

    /**
     * Replaced on every bind of a "group" section, so this holds only the manager of the most
     * recently bound one.
     */
    private LinearLayoutManager linearLayoutManager;
    /**
     * Replaced on every bind of a "category" section, like the linear manager above.
     */
    private GridLayoutManager gridLayoutManager;
    private Activity activity;
    private ArrayList groups;
    /**
     * Inner adapter for "group" sections, created anew on each bind; the field keeps only the last
     * one created.
     */
    private eltalia.parenting.app.groups.groups_landing.GroupsDiscoverAdapter groupListAdapter;
    private GroupCategoryAdapter categoryAdapter;
    /**
     * Receives see-more clicks; also the screen whose presenter calls setArrayList.
     */
    private GroupsDiscoverView listener;

    public GroupsDiscoverAdapter(Activity activity, GroupsDiscoverView listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) parent.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // With a null parent the root's layout_ attributes from XML are not applied, so the card's
        // width and margins come from the LayoutParams set at the end of bindGroup.
        View view = inflater.inflate(LayoutIds.item_groups_discover, null);

        return new GroupViewHolder(view, activity);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GroupViewHolder viewHolder = (GroupViewHolder) holder;
        bindGroup(viewHolder, position);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero items, so nothing is bound before setArrayList has been called
        // with a non-null list.
        return groups != null ? groups.size() : 0;
    }

    /**
     * Caches the section card's views once per inflation so binds only set content and visibility.
     */
    public class GroupViewHolder extends RecyclerView.ViewHolder {

        TextView titleView, descriptionView, seeMoreView, noGroupsText;
        CustomRecyclerView groupsRecyclerView;
        private LinearLayout groupLandingLayout, noGroupsLayout;
        private CardView cardView;
        private View separatorView, categoryTitleSeparator;

        GroupViewHolder(View view, Context context) {
            super(view);

            titleView = (TextView) view.findViewById(ViewIds.tvTitle);
            descriptionView = (TextView) view.findViewById(ViewIds.tvTitleDesc);
            seeMoreView = (TextView) view.findViewById(ViewIds.tvSeeMore);

            groupsRecyclerView = (CustomRecyclerView) view.findViewById(ViewIds.rvGroups);
            groupLandingLayout = (LinearLayout) view.findViewById(ViewIds.linLayGroupLanding);
            cardView = (CardView) view.findViewById(ViewIds.cardViewItemGroupLanding);
            separatorView = view.findViewById(ViewIds.view_seperater1);
            categoryTitleSeparator = view.findViewById(ViewIds.view_seperater_catTitle);

            noGroupsText = (TextView) view.findViewById(ViewIds.tvNogroupsFound);
            noGroupsLayout = (LinearLayout) view.findViewById(ViewIds.llNoGroups);
        }
    }


    /**
     * Precondition: groups is non-null and position is in range, which getItemCount ensures for
     * calls from the RecyclerView.
     */
    public void bindGroup(GroupViewHolder holder, int position) {
        ModelGroupsLanding group = (ModelGroupsLanding) groups.get(position);
        // Turned off so the nested list does not take part in nested scrolling and the outer list
        // carries the scroll.
        holder.groupsRecyclerView.setNestedScrollingEnabled(false);
        holder.titleView.setText(group.getTitle());
        // Cleared first because a recycled holder would otherwise show the subtitle of the section
        // it last displayed.
        holder.descriptionView.setText("");
        holder.descriptionView.setVisibility(View.GONE);
        if (group.getSubTitle() != null && group.getSubTitle().length() > 0) {
            holder.descriptionView.setVisibility(View.VISIBLE);
            holder.descriptionView.setText(group.getSubTitle());
        } else {
            holder.descriptionView.setVisibility(View.GONE);
        }

        // Each branch below adds exactly one decoration, so removing the first one keeps a
        // recycled holder from piling up spacing across binds.
        if (holder.groupsRecyclerView.getItemDecorationCount() > 0 && holder.groupsRecyclerView.getItemDecorationAt(0) != null)
            holder.groupsRecyclerView.removeItemDecoration(holder.groupsRecyclerView.getItemDecorationAt(0));

        // With a null type only the click listener and card margins below are set, and the nested
        // list keeps whatever a previous bind left in it.
        if (group.getType() != null) {

            if (group.getType().trim().equalsIgnoreCase("group")) {
                // The empty message is used only for type id "1" with no items; getTypeId() and
                // the data list must be non-null here.
                if (group.getTypeId().equalsIgnoreCase("1") && group.getModelGroupDataList().size() == 0) {
                    holder.noGroupsLayout.setVisibility(View.VISIBLE);
                    holder.groupsRecyclerView.setEmptyView(holder.noGroupsLayout);
                    holder.noGroupsText.setText(group.getEmtMessage());
                } else
                    holder.noGroupsLayout.setVisibility(View.GONE);
                groupListAdapter = new eltalia.parenting.app.groups.groups_landing.GroupsDiscoverAdapter(activity, ((ModelGroupsLanding) groups.get(position)).getTitle(), ((ModelGroupsLanding) groups.get(position)).getTypeId());
                linearLayoutManager = new LinearLayoutManager(holder.groupsRecyclerView.getContext(),
                        LinearLayoutManager.VERTICAL,
                        false);
                holder.groupsRecyclerView.setLayoutManager(linearLayoutManager);
                holder.groupsRecyclerView.addItemDecoration(new SpacingItemDecoration((int) AppUtils.dpToPxByDensity(activity, 8), 1, 0, activity));
                for (int i = 0; i < group.getModelGroupDataList().size(); i++) {
                }


                // Falls back to 1 when the first section has no filters or any value on the path
                // throws; the sort id always comes from section 0, whichever section is being
                // bound.
                int filterType = 1;
                try {
                    if (groups != null && groups.size() > 0)
                        filterType = ((ModelGroupsLanding) groups.get(0)).getFilterList().get(0).getSortedById();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // Set before the adapter is attached and before its data arrive.
                groupListAdapter.setFilterType(String.valueOf(filterType));
                holder.groupsRecyclerView.setAdapter(groupListAdapter);
                groupListAdapter.setArrayList(group.getModelGroupDataList());
                holder.seeMoreView.setText(activity.getString(StringIds.group_view_all));
                // Default 15dp top and bottom; the branches just below and the item-count check
                // after them may overwrite it.
                holder.groupsRecyclerView.setPadding(0, (int) AppUtils.dpToPxByDensity(activity, 15), 0, (int) AppUtils.dpToPxByDensity(activity, 15));

                // Type id "3" drops the top padding and the title separator.
                if (group.getTypeId().equalsIgnoreCase("3")) {
                    holder.categoryTitleSeparator.setVisibility(View.GONE);
                    holder.groupsRecyclerView.setPadding(0, (int) AppUtils.dpToPxByDensity(activity, 0), 0, (int) AppUtils.dpToPxByDensity(activity, 15));
                } else {
                    holder.categoryTitleSeparator.setVisibility(View.VISIBLE);
                    holder.groupsRecyclerView.setPadding(0, (int) AppUtils.dpToPxByDensity(activity, 15), 0, (int) AppUtils.dpToPxByDensity(activity, 15));
                }
                holder.separatorView.setVisibility(View.VISIBLE);
            } else if (group.getType().trim().equalsIgnoreCase("category")) {
                // The true flag and the title are handed to GroupCategoryAdapter; the grid uses
                // three columns with 10dp spacing matching the decoration's column count.
                categoryAdapter = new GroupCategoryAdapter(activity, true, group.getTitle());
                gridLayoutManager = new GridLayoutManager(activity, 3);
                holder.groupsRecyclerView.setLayoutManager(gridLayoutManager);
                holder.groupsRecyclerView.addItemDecoration(new GridSpacingItemDecoration((int) AppUtils.dpToPxByDensity(activity, 10), 3));
                holder.groupsRecyclerView.setAdapter(categoryAdapter);
                categoryAdapter.setArrayList(group.getModelGroupDataList());
                holder.seeMoreView.setText(activity.getString(StringIds.category_view_all));
                holder.groupsRecyclerView.setPadding(0, (int) AppUtils.dpToPxByDensity(activity, 0), 0, (int) AppUtils.dpToPxByDensity(activity, 0));
                holder.categoryTitleSeparator.setVisibility(View.GONE);
                holder.separatorView.setVisibility(View.GONE);
            }


            // More than four items shows the view-all block except for type id "3"; for example,
            // five items with type id "2" show it, and four items hide it.
            if (group.getModelGroupDataList().size() > 4) {
                if (group.getTypeId().equalsIgnoreCase("3"))
                    holder.groupLandingLayout.setVisibility(View.GONE);
                else
                    holder.groupLandingLayout.setVisibility(View.VISIBLE);
            } else {
                holder.groupLandingLayout.setVisibility(View.GONE);
                // This padding replaces what the type branches set: a "group" section with type id
                // "3" and three items ends with 15dp top padding rather than 0.
                if (group.getType().trim().equalsIgnoreCase("category")) {
                    holder.groupsRecyclerView.setPadding(0, (int) AppUtils.dpToPxByDensity(activity, 0), 0, (int) AppUtils.dpToPxByDensity(activity, 15));
                } else {
                    holder.groupsRecyclerView.setPadding(0, (int) AppUtils.dpToPxByDensity(activity, 15), 0, (int) AppUtils.dpToPxByDensity(activity, 15));
                }
            }
        }

        // Rebuilt on each bind so a recycled holder reports its current section; the effectively
        // final group is captured.
        holder.seeMoreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Compares the untrimmed type with the StringIds.group resource rather than the
                // literal "group" used above.
                boolean isForGroup = activity.getString(StringIds.group).equalsIgnoreCase(group.getType());
                listener.onGroupClicked(isForGroup, group.getTitle(), group.getTypeId());
            }
        });

        // Last card gets 10dp top and bottom, first 6dp top and none below, others 10dp top only;
        // with a single section position 0 is also last, so the first check wins and it gets 10dp
        // on both.
        if (position == groups.size() - 1) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            layoutParams.setMargins((int) AppUtils.dpToPxByDensity(activity, 8), (int) AppUtils.dpToPxByDensity(activity, 10), (int) AppUtils.dpToPxByDensity(activity, 8), (int) AppUtils.dpToPxByDensity(activity, 10));
            holder.cardView.setLayoutParams(layoutParams);
        } else if (position == 0) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            layoutParams.setMargins((int) AppUtils.dpToPxByDensity(activity, 8), (int) AppUtils.dpToPxByDensity(activity, 6), (int) AppUtils.dpToPxByDensity(activity, 8), 0);
            holder.cardView.setLayoutParams(layoutParams);
        } else {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            layoutParams.setMargins((int) AppUtils.dpToPxByDensity(activity, 8), (int) AppUtils.dpToPxByDensity(activity, 10), (int) AppUtils.dpToPxByDensity(activity, 8), 0);
            holder.cardView.setLayoutParams(layoutParams);
        }
    }

    /**
     * A null list is ignored and the current one is kept; otherwise the list is stored by
     * reference and every card rebinds.
     */
    public void setArrayList(ArrayList arrayList) {
        if (arrayList != null) {
            this.groups = arrayList;
            notifyDataSetChanged();
        }
    }
}
