/*
 * Shows subcategories as checkbox rows whose checked state lives in each item's selected flag.
 * bindSubCategory sets the box from that flag, then installs a listener that writes the new state
 * back into the list, records the position and notifies SubCategoryListener. Several rows can be
 * checked at once, since checking one never clears the others. getItems exposes the list so a
 * caller can read every flag.
 */
package ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import eltalia.commonlibrary.app.view.CustomCheckBoxView;
import eltalia.parenting.network.model.create_new_post.CraeteNewPostSubCategories;

import java.util.ArrayList;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;

public class SubCategoryAdapter extends RecyclerView.Adapter {

    private Context context;
    private ArrayList subCategories;
    private SubCategoryListener listener;
    /**
     * Position of the row whose box changed last, whether it was checked or unchecked.
     */
    private int selectedPosition;

    public SubCategoryAdapter(Context context, ArrayList arrayList, SubCategoryListener listener) {
        this.context = context;
        this.subCategories = arrayList;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return subCategories.size();
    }

    @Override
    public SubCategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(LayoutIds.blog_sub_cat_recycler_view_item, parent, false);
        return new SubCategoryViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SubCategoryAdapter.SubCategoryViewHolder viewHolder = (SubCategoryAdapter.SubCategoryViewHolder) holder;
        bindSubCategory(viewHolder, position);
    }

    public ArrayList getItems() {
        return subCategories;
    }

    public void bindSubCategory(SubCategoryViewHolder holder, final int position) {

        // Cast to CraeteNewPostSubCategories, so the list must hold only that type.
        final CraeteNewPostSubCategories subCategory = (CraeteNewPostSubCategories) subCategories.get(position);

        holder.checkBox.setText(subCategory.getName());
        // The box is set from the item on every bind so a reused holder does not show another
        // row's state.
        if (((CraeteNewPostSubCategories) subCategories.get(position)).isSelected()) {
            holder.checkBox.setCheck(true);
        } else {
            holder.checkBox.setCheck(false);
        }
        holder.checkBox.setOnCheckListener(new CustomCheckBoxView.OnCheckBoxViewChangeListener() {
            @Override
            public void onCheckChanged(View cb, boolean isChecked) {
                if (isChecked) {
                    ((CraeteNewPostSubCategories) subCategories.get(position)).setSelected(true);
                    subCategory.setSelected(true);
                    selectedPosition = position;
                } else {
                    selectedPosition = position;
                    ((CraeteNewPostSubCategories) subCategories.get(position)).setSelected(false);
                    subCategory.setSelected(false);
                }
                // Fires for both checking and unchecking with the same arguments. The listener
                // must read the item's flag, for example through getItems, to know which happened.
                listener.onSubCategorySelected(position, subCategory.getId());
            }
        });
    }

    public class SubCategoryViewHolder extends RecyclerView.ViewHolder {

        private CustomCheckBoxView checkBox;

        public SubCategoryViewHolder(View view) {
            super(view);
            checkBox = (CustomCheckBoxView) view.findViewById(ViewIds.cbSubCat);
        }
    }

    public interface SubCategoryListener {
        void onSubCategorySelected(int position, String subCatId);
    }

}
