/*
 * Shows blog categories in a RecyclerView, one row per BlogCategoryModel, and reports taps to an
 * OnCategoryClickListener with the tapped category's id. Each row's text and colours come from its
 * model: the name, plus a bracketed count of selected subcategories, and a white/pink or grey look
 * depending on isSelected. The owner supplies the list through setCategories and changes counts
 * through setSubCategoryCount, and each of these asks the RecyclerView to rebind.
 */
package blog;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.resources2.ColorResources;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import eltalia.commonlibrary.app.utils.RobotoTextView;
import eltalia.parenting.network.model.microblogs.BlogCategoryModel;

import java.util.ArrayList;

public class BlogCategoryAdapter extends RecyclerView.Adapter {
    private Context context;
    private OnCategoryClickListener listener;
    /**
     * Raw list whose elements are cast to BlogCategoryModel on each bind; it starts empty, so
     * getItemCount returns 0 until setCategories is called.
     */
    private ArrayList categories;
    private final String logTag = "BlogCategoryRecyclerViewAdapter";
    /**
     * Position of the last tapped row, starting at 0; it is only read back through
     * getSelectedPosition and does not itself change any row's colours.
     */
    private int selectedPosition = 0;

    public interface OnCategoryClickListener {
        public void onCategorySelected(String id);
    }

    public BlogCategoryAdapter(Context context, OnCategoryClickListener listener) {
        this.context = context;
        this.listener = listener;
        categories = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;

        // The listener captures the position given to this bind, so a tap reports the id of the
        // model at that index and records that index as selectedPosition.
        categoryViewHolder.categoryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCategorySelected(((BlogCategoryModel) categories.get(position)).getId());
                selectedPosition = position;
            }
        });
        // A count above zero is appended in brackets, e.g. name "Health" with count 3 shows
        // "Health(3)"; zero or less shows the name alone. Both pass through Html.fromHtml, so
        // markup in the name is rendered.
        if (((BlogCategoryModel) categories.get(position)).getSelectedSubCatCount() > 0) {
            categoryViewHolder.nameView.setText(Html.fromHtml(((BlogCategoryModel) categories.get(position)).getName() + "(" + ((BlogCategoryModel) categories.get(position)).getSelectedSubCatCount() + ")"));
        } else {
            categoryViewHolder.nameView.setText(Html.fromHtml(((BlogCategoryModel) categories.get(position)).getName()));
        }
        // Both branches set the background and the text colour, so a recycled row never keeps the
        // look of the item it showed before.
        if (((BlogCategoryModel) categories.get(position)).isSelected()) {
            categoryViewHolder.categoryLayout.setBackgroundColor(context.getResources().getColor(ColorResources.white));
            categoryViewHolder.nameView.setTextColor(context.getResources().getColor(ColorResources.comm_pink));
        } else {
            categoryViewHolder.categoryLayout.setBackgroundColor(context.getResources().getColor(ColorResources.gray100));
            categoryViewHolder.nameView.setTextColor(context.getResources().getColor(ColorResources.gray700));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View categoryView = inflater.inflate(LayoutIds.blog_cat_recycler_view_item, parent, false);
        CategoryViewHolder categoryViewHolder = new CategoryViewHolder(categoryView);
        return categoryViewHolder;
    }

    class CategoryViewHolder extends RecyclerView.ViewHolder {
        LinearLayout categoryLayout;
        RobotoTextView nameView;

        public CategoryViewHolder(View view) {
            super(view);
            categoryLayout = view.findViewById(ViewIds.llRvCategoryListItem);
            nameView = view.findViewById(ViewIds.tvBlogCatRvItem);
        }
    }

    public int getSelectedPosition()
    {
        return selectedPosition;
    }

    public void setCategories(ArrayList categories)
    {
        // The given list replaces the current one by reference, and every row is rebound.
        this.categories = categories;
        notifyDataSetChanged();
    }

    /**
     * Stores a new selected-subcategory count on the model at this position and rebinds only that
     * row, so its label gains, changes or drops the bracketed count.
     */
    public void setSubCategoryCount(int position, int count) {
        ((BlogCategoryModel) categories.get(position)).setSelectedSubCatCount(count);
        notifyItemChanged(position);
    }
}
