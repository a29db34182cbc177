/*
 * Lists subcategories as check boxes in a RecyclerView and writes each box's state straight into
 * its BlogCategoryModel through setSelected. After every check change it calls the
 * OnSubCategoryCheckListener with the row position, and the owner can read the updated models back
 * through getItems. The list comes from setSubCategories, which rebinds all rows.
 */
package blog;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import eltalia.commonlibrary.app.view.CustomCheckBoxView;
import eltalia.parenting.network.model.microblogs.BlogCategoryModel;

import java.util.ArrayList;

public class SubCategoryAdapter extends RecyclerView.Adapter {
    private Context context;
    private OnSubCategoryCheckListener listener;
    /**
     * Raw list cast to BlogCategoryModel on use; empty until setSubCategories is called.
     */
    private ArrayList subCategories;

    public interface OnSubCategoryCheckListener {
        public void onSubCategoryChecked(int position);
    }

    public SubCategoryAdapter(Context context, OnSubCategoryCheckListener listener) {
        this.context = context;
        this.listener = listener;
        subCategories = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return subCategories.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final SubCategoryViewHolder subCategoryViewHolder = (SubCategoryViewHolder) holder;

        // The name goes through Html.fromHtml and is joined to an empty string to turn the styled
        // result into a String for the check box.
        subCategoryViewHolder.checkBox.setText("" + (Html.fromHtml(((BlogCategoryModel) subCategories.get(position)).getName())));
        // Setting the box in both branches keeps a recycled row from showing the previous item's
        // check state.
        if (((BlogCategoryModel) subCategories.get(position)).isSelected()) {
            subCategoryViewHolder.checkBox.setCheck(true);
        } else {
            subCategoryViewHolder.checkBox.setCheck(false);
        }
        // Each bind installs a new listener, so a change updates the model at the position
        // captured here and then tells the owner which position changed.
        subCategoryViewHolder.checkBox.setOnCheckListener(new CustomCheckBoxView.OnCheckBoxViewChangeListener() {
            @Override
            public void onCheckChanged(View view, boolean isChecked) {
                if (isChecked) {
                    ((BlogCategoryModel) subCategories.get(position)).setSelected(true);
                } else {
                    ((BlogCategoryModel) subCategories.get(position)).setSelected(false);
                }
                listener.onSubCategoryChecked(position);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View subCategoryView = inflater.inflate(LayoutIds.blog_sub_cat_recycler_view_item, parent, false);
        SubCategoryViewHolder subCategoryViewHolder = new SubCategoryViewHolder(subCategoryView);
        return subCategoryViewHolder;
    }

    class SubCategoryViewHolder extends RecyclerView.ViewHolder {
        CustomCheckBoxView checkBox;

        public SubCategoryViewHolder(View view) {
            super(view);
            checkBox = view.findViewById(ViewIds.cbSubCat);
        }
    }

    /**
     * Returns the list held by the adapter, so the caller sees selections made through the check
     * boxes.
     */
    public ArrayList getItems() {
        return subCategories;
    }

    public void setSubCategories(ArrayList subCategories) {
        // The given list replaces the current one by reference, and every row is rebound.
        this.subCategories = subCategories;
        notifyDataSetChanged();
    }
}
