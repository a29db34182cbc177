/*
 * Binds group categories to RecyclerView rows that each show a title, an image and an overlay view
 * sized by the same ratio. Data arrives only through updateCategories, which can move one category
 * to the front before keeping the list and rebinding every row; until then the adapter reports no
 * rows. With showHighlight set, row 0 shows a separate highlight image with the
 * group_category_trans_border_pink overlay instead of the normal image. A tap on either image is
 * routed by the selection type given to the constructor: "GROUP" goes to the listener, while
 * "POST" and any other value go to IntentUtils helpers, the "POST" one with the values from
 * setTrackingInfo.
 */
package eltalia.parenting.app.groups.group_revamp.choose_groups_category;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.address.ImageLoader;
import app.resources2.ArrayIds;
import app.resources2.DrawableIds;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;

import eltalia.commonlibrary.app.utils.LayoutUtils;
import eltalia.parenting.app.utils.IntentUtils;
import eltalia.parenting.network.model.group_revamp.CategoryList.GroupRevampCategoryListResult;

import java.util.List;

public class ChooseCategoryAdapter extends RecyclerView.Adapter {

    private final String logTag = "AdapterValdeFenChooseCategory";
    private Activity activity;
    private boolean isTablet;
    private List categories;
    /**
     * Read once in the constructor; colorIndex is never reassigned in this class, so every
     * placeholder uses the first entry of place_holder_colors.
     */
    private int[] placeholderColors;
    private int colorIndex;
    OnCategoryClickListener listener;
    String trackingSource, trackingMedium;
    /**
     * Compared exactly, case included, against "GROUP" and "POST" in the click handlers; any other
     * value takes the openCategoryGroups branch.
     */
    private String selectionType;
    private boolean showHighlight;
    private boolean isMember;

    public ChooseCategoryAdapter(Activity activity, OnCategoryClickListener listener, String type, boolean showHighlight) {
        this.activity = activity;
        placeholderColors = activity.getResources().getIntArray(ArrayIds.place_holder_colors);
        selectionType = type;
        this.listener = listener;
        this.showHighlight = showHighlight;

    }


    @Override
    public int getItemCount() {
        // categories stays null until updateCategories runs, so the list shows no rows before
        // then.
        if (categories != null && categories.size() >= 0)
            return categories.size();

        else
            return 0;

    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Every holder comes from onCreateViewHolder, so this cast always matches.
        final CategoryViewHolder cvh = (CategoryViewHolder) holder;
        final GroupRevampCategoryListResult category = ((GroupRevampCategoryListResult) categories.get(position));

        // The first item is shown with a highlighted image and border
        if (showHighlight) {
            // Holders are recycled, so the else branch has to restore the normal image and overlay
            // on rows other than 0; without it a holder that once showed row 0 would keep the
            // highlight when reused.
            if (position == 0) {
                cvh.highlightImage.setVisibility(View.VISIBLE);

                cvh.categoryImage.setVisibility(View.GONE);

                if (isTablet) {
                    LayoutUtils.setWidthAndHeightByRatio(activity, cvh.highlightImage, 3.55F, 1.51F);
                } else {
                    LayoutUtils.setWidthAndHeightByRatio(activity, cvh.highlightImage, 2.1F, 1.65333F);
                }

                // URLs that are null or the literal text "null" in any case are not loaded, so the
                // view keeps whatever it showed before.
                if (category.getCategoryImage() != null && !category.getCategoryImage().equalsIgnoreCase("null")) {
                    ImageLoader.loadBitmapDrawable(category.getCategoryImage(), cvh.highlightImage, new ColorDrawable(placeholderColors[colorIndex]), logTag);
                }
                cvh.transView.setBackgroundResource(DrawableIds.group_category_trans_border_pink);

            } else {
                cvh.highlightImage.setVisibility(View.GONE);

                cvh.categoryImage.setVisibility(View.VISIBLE);
                cvh.transView.setBackgroundResource(DrawableIds.groups_category_trans);
            }
        }

        // The normal image and the overlay get the same ratio so the overlay covers the image:
        // tablets use 3.55 by 1.51 with 14sp titles, phones 2.1 by 1.65333 with 16sp. This runs
        // for row 0 as well, even when its normal image is hidden.
        if (isTablet) {
            LayoutUtils.setWidthAndHeightByRatio(activity, cvh.categoryImage, 3.55F, 1.51F);
            LayoutUtils.setWidthAndHeightByRatio(activity, cvh.transView, 3.55F, 1.51F);
            cvh.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        } else {
            LayoutUtils.setWidthAndHeightByRatio(activity, cvh.categoryImage, 2.1F, 1.65333F);
            LayoutUtils.setWidthAndHeightByRatio(activity, cvh.transView, 2.1F, 1.65333F);
            cvh.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        }
        cvh.title.setText(((GroupRevampCategoryListResult) categories.get(position)).getCategoryName());

        if (category.getCategoryImage() != null && !category.getCategoryImage().equalsIgnoreCase("null")) {
            ImageLoader.loadBitmapDrawable(category.getCategoryImage(), cvh.categoryImage, new ColorDrawable(placeholderColors[colorIndex]), logTag);
        }
        // Both image views get the same three-way dispatch, because on row 0 with showHighlight
        // only the highlight image is visible to tap. The position captured at bind time is looked
        // up in the current list when the tap happens.
        cvh.categoryImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (selectionType.equals("GROUP")) {
                    listener.onCategorySelected(category);
                } else if (selectionType.equals("POST")) {
                    // isMember and an empty string go along with the category fields;
                    // trackingSource and trackingMedium are whatever setTrackingInfo last set, or
                    // null if it was never called.
                    IntentUtils.openPostCategoryGroups(activity, isMember, "", ((GroupRevampCategoryListResult) categories.get(position)).getCategoryId(), ((GroupRevampCategoryListResult) categories.get(position)).getCategoryName(), ((GroupRevampCategoryListResult) categories.get(position)).getCategoryImage(), trackingSource, trackingMedium);
                } else {
                    IntentUtils.openCategoryGroups(activity, ((GroupRevampCategoryListResult) categories.get(position)).getCategoryId(), ((GroupRevampCategoryListResult) categories.get(position)).getCategoryName(), ((GroupRevampCategoryListResult) categories.get(position)).getCategoryImage(),"",false);
                }
            }
        });


        cvh.highlightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (selectionType.equals("GROUP")) {
                    listener.onCategorySelected(category);
                } else if (selectionType.equals("POST")) {
                    IntentUtils.openPostCategoryGroups(activity, isMember, "", ((GroupRevampCategoryListResult) categories.get(position)).getCategoryId(), ((GroupRevampCategoryListResult) categories.get(position)).getCategoryName(), ((GroupRevampCategoryListResult) categories.get(position)).getCategoryImage(), trackingSource, trackingMedium);
                } else {
                    IntentUtils.openCategoryGroups(activity, ((GroupRevampCategoryListResult) categories.get(position)).getCategoryId(), ((GroupRevampCategoryListResult) categories.get(position)).getCategoryName(), ((GroupRevampCategoryListResult) categories.get(position)).getCategoryImage(),"",false);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {

        LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The viewType argument is ignored, so every row inflates the same layout.
        View view = inflater.inflate(LayoutIds.item_groups_category_bottom_sheet, null);

        return new CategoryViewHolder(view, activity);

    }

    public List getCategories() {
        return categories;
    }

    /**
     * Only called for the "GROUP" selection type, with the category bound to the tapped row.
     */
    public interface OnCategoryClickListener {
        public void onCategorySelected(GroupRevampCategoryListResult category);
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        ImageView categoryImage, highlightImage;
        RelativeLayout container;
        View transView;

        public CategoryViewHolder(View itemView, Context context) {
            super(itemView);
            title = (TextView) itemView.findViewById(ViewIds.tvTitle);
            categoryImage = (ImageView) itemView.findViewById(ViewIds.ivCategory);
            container = (RelativeLayout) itemView.findViewById(ViewIds.rlCategoryContainer);
            transView = itemView.findViewById(ViewIds.itemViewTrans);
            highlightImage  = (ImageView) itemView.findViewById(ViewIds.ivCategoryHighlight);
        }
    }

    // Moves the category with the given id to the top of the list
    public void updateCategories(List categories, String categoryId) {
        // The passed list itself is reordered and then kept by reference. An empty categoryId
        // skips reordering. Ids compare ignoring case; example: [A, B, C] with C's id becomes [C,
        // A, B]. After a move, the entries at i and below were already checked, so the loop goes
        // on without skipping any.
        if(!categoryId.equals("")) {
            for (int i = 0; i < categories.size(); i++) {
                if (((GroupRevampCategoryListResult) categories.get(i)).getCategoryId().equalsIgnoreCase(categoryId)) {
                    GroupRevampCategoryListResult category = ((GroupRevampCategoryListResult) categories.get(i));
                    categories.remove(category);
                    categories.add(0, category);
                }
            }
        }
        // A full rebind is needed because the order of every row may have changed.
        this.categories = categories;
        notifyDataSetChanged();
    }

    /**
     * These values are read at tap time, so calling this after rows are bound still affects later
     * taps.
     */
    public void setTrackingInfo(String source, String medium) {
        this.trackingSource = source;
        this.trackingMedium = medium;
    }
}
