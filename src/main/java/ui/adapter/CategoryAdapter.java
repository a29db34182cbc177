/*
 * Lists top-level post categories and hands a tapped category's subcategories and id to
 * CategoryListener. bindCategory sets the row text, installs the click handler and colors the row
 * from the category's selected flag. The click handler changes that flag in the shared list before
 * notifyDataSetChanged redraws the rows.
 */
package ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.resources2.ColorResources;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;

import eltalia.commonlibrary.app.utils.RobotoTextView;
import eltalia.parenting.network.model.create_new_post.CraeteNewPostSubCategories;
import eltalia.parenting.network.model.create_new_post.CreateNewPostCategories;

import java.util.ArrayList;

public class CategoryAdapter  extends RecyclerView.Adapter {
    private Context context;
    private ArrayList categories;
    private int selectedPosition = 0;
    private CategoryListener listener;
    private ArrayList history;

    public CategoryAdapter(Context context, ArrayList categories, CategoryListener listener) {
        this.context = context;
        this.categories = categories;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(LayoutIds.create_new_discussion_cat_recycler_view_item, parent, false);
        return new CategoryViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CategoryViewHolder viewHolder = (CategoryViewHolder) holder;
        bindCategory(viewHolder, position);
    }

    public void bindCategory(CategoryViewHolder holder, final int position) {
        final CreateNewPostCategories category = (CreateNewPostCategories) categories.get(position);

        holder.titleView.setText(category.getName());

        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Row 0 is treated specially: tapping any other row selects it and clears row 0's
                // flag, while tapping row 0 leaves the flags as they are. For example, tapping row
                // 3 sets categories[3] selected and categories[0] unselected.
                if(position != 0) {
                    ((CreateNewPostCategories) categories.get(position)).setSelected(true);
                    ((CreateNewPostCategories) categories.get(0)).setSelected(false);
                }
                ArrayList<CraeteNewPostSubCategories> subcategories = category.getSubcategories();
                // Only a non-empty subcategory list is forwarded; an empty one shows a toast
                // instead.
                if(subcategories.size() > 0 ) {
                    // history is rebuilt on each forwarding tap and holds one new category that
                    // carries only the tapped category's name.
                    CreateNewPostCategories deleteCat = new CreateNewPostCategories();
                    deleteCat.setName(((CreateNewPostCategories) categories.get(position)).getName());
                    history = new ArrayList();
                    history.add(deleteCat);
                    listener.onSubCategoriesRequested(subcategories, category.getId());
                    // Redraws all rows so the new selection colors appear.
                    notifyDataSetChanged();
                }else{
                    Toast.makeText(context, "No sub categories found", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Colors are set in both branches on every bind, since a reused holder may carry the other
        // style. A selected row is white with pink text; any other row is gray.
        if(((CreateNewPostCategories) categories.get(position)).isSelected()) {
            holder.container.setBackgroundColor(context.getResources().getColor(ColorResources.white));
            holder.titleView.setTextColor(context.getResources().getColor(ColorResources.comm_pink));
        } else {
            holder.container.setBackgroundColor(context.getResources().getColor(ColorResources.gray100));
            holder.titleView.setTextColor(context.getResources().getColor(ColorResources.gray700));
        }
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout container;
        private RobotoTextView titleView;

        public CategoryViewHolder(View view) {
            super(view);
            container = (LinearLayout) view.findViewById(ViewIds.llRvCategoryListItem);
            titleView = (RobotoTextView) view.findViewById(ViewIds.tvCreateNewDiscCatRvItem);
        }
    }


    public interface CategoryListener {
        void onSubCategoriesRequested(ArrayList subCategories, String parentCatId);
    }
}
