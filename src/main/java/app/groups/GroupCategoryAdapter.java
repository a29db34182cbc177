/*
 * RecyclerView adapter that shows group categories as image tiles with a title and opens that
 * category's groups when a tile is tapped. setArrayList supplies the data and refreshes the list.
 * onBindViewHolder sizes each tile for the compact or regular layout, loads its image with a
 * colour placeholder and installs a click handler. The handler logs analytics, launches the
 * category screen and sets the shared clickLocked flag for two seconds, so taps in that window are
 * ignored. Static accessors give the anonymous listener access to the adapter's private fields.
 */
package app.groups;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.address.ImageLoader;
import app.analytics2.AnalyticsEvents2;
import app.analytics2.EventTracker;
import app.resources2.ArrayIds;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import eltalia.commonlibrary.app.utils.LayoutUtils;
import eltalia.parenting.app.utils.IntentUtils;
import eltalia.parenting.network.model.groups.ModelGroupData;

import java.util.ArrayList;
import java.util.Random;

public class GroupCategoryAdapter extends RecyclerView.Adapter {

    private final String logTag = "AdapterGroupsCategory";

    private Activity activity;
    /**
     * Raw list of ModelGroupData, held by reference from setArrayList. It is null until then,
     * which getItemCount treats as empty.
     */
    private ArrayList categories;
    private Random random;
    private int[] placeholderColors;
    private int colorIndex;
    /**
     * clickLocked is adapter-wide, so a tap on any tile blocks taps on every tile until it clears.
     * compactLayout picks both tile size and title size.
     */
    private boolean clickLocked = false, compactLayout;
    private String sourcePage;

    public GroupCategoryAdapter(Activity activity, boolean compactLayout, String sourcePage) {
        this.activity = activity;
        random = new Random();
        placeholderColors = this.activity.getResources().getIntArray(ArrayIds.place_holder_colors);
        this.compactLayout = compactLayout;
        this.sourcePage = sourcePage;
    }


    @Override
    public int getItemCount() {
        // The size check is always true, so this returns the list size, or 0 before setArrayList.
        return categories != null && categories.size() >= 0 ? categories.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;

        final ModelGroupData model = (ModelGroupData) categories.get(position);

        categoryViewHolder.title.setText(((ModelGroupData) categories.get(position)).getCategoryName());

        // Compact tiles use ratios 3.55 and 1.51 with 14sp titles, and regular tiles use 2.1 and
        // 1.65333 with 16sp. The image and the overlay view always get identical ratios.
        if (compactLayout) {
            LayoutUtils.setWidthAndHeightByRatio(activity, categoryViewHolder.image, 3.55f, 1.51f);
            LayoutUtils.setWidthAndHeightByRatio(activity, categoryViewHolder.transparentView, 3.55f, 1.51f);
            categoryViewHolder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
        } else {
            LayoutUtils.setWidthAndHeightByRatio(activity, categoryViewHolder.image, 2.1f, 1.65333f);
            LayoutUtils.setWidthAndHeightByRatio(activity, categoryViewHolder.transparentView, 2.1f, 1.65333f);
            categoryViewHolder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
        }

        // The ColorDrawable built from placeholderColors is passed to ImageLoader as the
        // placeholder for this tile.
        ImageLoader.loadBitmapDrawable(model.getCategoryImage(), categoryViewHolder.image, new ColorDrawable(placeholderColors[colorIndex]), logTag);

        categoryViewHolder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores taps while a previous category click is still being handled
                if (isClickLocked(GroupCategoryAdapter.this)) {
                    return;
                }

                // Tracking and analytics each sit in their own try/catch. A failure there is only
                // printed and never stops the category screen from opening.
                try {
                    // The event labels differ between the compact landing layout and the full
                    // category page.
                    if (isCompact(GroupCategoryAdapter.this))
                        EventTracker.trackGroupsLandingSub("Discover", "Select Category", "Landing Page", "Groups|Landing|Community");
                    else
                        EventTracker.trackGroupsLanding("Select Category", "Group Category Page", "Groups|Group Categories|Community");

                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    // The list is read at click time. If setArrayList replaced it after binding,
                    // the entry at the bound position in the new list is used.
                    AnalyticsEvents2.logGroupDiscoverAction(getActivity(GroupCategoryAdapter.this), "catgeories click", model.getGroupName(), model.getGroupId(), "", "", ((ModelGroupData) getCategories(GroupCategoryAdapter.this).get(position)).getCategoryName());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                IntentUtils.openCategoryGroups(getActivity(GroupCategoryAdapter.this), ((ModelGroupData) getCategories(GroupCategoryAdapter.this).get(position)).getCategoryId(), ((ModelGroupData) getCategories(GroupCategoryAdapter.this).get(position)).getCategoryName(), ((ModelGroupData) getCategories(GroupCategoryAdapter.this).get(position)).getCategoryImage(), getSourcePage(GroupCategoryAdapter.this), false);
                // The lock is set after the screen is launched and cleared 2000 ms later by a
                // Handler on the current thread's Looper, which is the main thread for click
                // events. Taps in between return early.
                setClickLocked(GroupCategoryAdapter.this,true);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setClickLocked(GroupCategoryAdapter.this,false);
                    }
                },2000);
            }
        });
    }

    static String getSourcePage(GroupCategoryAdapter adapter) {
        return adapter.sourcePage;
    }

    static ArrayList getCategories(GroupCategoryAdapter adapter) {
        return adapter.categories;
    }

    static Activity getActivity(GroupCategoryAdapter adapter) {
        return adapter.activity;
    }

    static boolean isCompact(GroupCategoryAdapter adapter) {
        return adapter.compactLayout;
    }

    static void setClickLocked(GroupCategoryAdapter adapter, boolean value) {
        adapter.clickLocked = value;
    }

    static boolean isClickLocked(GroupCategoryAdapter adapter) {
        return adapter.clickLocked;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The layout is inflated with a null root, so the XML root's layout parameters are not
        // resolved against the RecyclerView.
        final View itemView = ((LayoutInflater) viewGroup.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(LayoutIds.item_groups_category, null);
        CategoryViewHolder viewHolder = new CategoryViewHolder(itemView, activity);

        return viewHolder;
    }

    /**
     * Stores the caller's list itself, not a copy, and rebinds every row.
     */
    public void setArrayList(ArrayList categories) {
        this.categories = categories;
        notifyDataSetChanged();
    }

    /**
     * Returns the same list instance the adapter displays.
     */
    public ArrayList getCategories_() {
        return categories;
    }


    public class CategoryViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        ImageView image;
        RelativeLayout container;
        View transparentView;

        public CategoryViewHolder(View itemView, Context context) {
            super(itemView);

            title = (TextView) itemView.findViewById(ViewIds.tvTitle);
            image = (ImageView) itemView.findViewById(ViewIds.ivCategory);
            container = (RelativeLayout) itemView.findViewById(ViewIds.rlCategoryContainer);
            transparentView = itemView.findViewById(ViewIds.itemViewTrans);

        }
    }
}
