/*
 * Shows quiz product items. Items of type 2 become a see-all tile inflated from a layout, and all
 * others become a product tile view built in code. A tap on a product tile, or on any of the
 * see-all tile's three controls, goes to the optional listener with the holder's current binding
 * position, and the caller maps that back to its own list. The adapter loads one placeholder
 * colour array from app resources and makes one Random. Every product tile it creates shares both.
 */
package eltanor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.AppManager;
import app.resources2.ArrayIds;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import eltalia.parenting.app.quiz.model.quiz_product_integration.ProductItemModel;
import eltalia.parenting.app.quiz.quiz_result.QuizProductListViewTile;

import java.util.ArrayList;
import java.util.Random;

public class QuizProductAdapter extends RecyclerView.Adapter {

    /**
     * Equal to the model type that marks a see-all item; every other item reports view type -1.
     */
    private int seeAllViewType = 2;
    private Context context;
    private ArrayList items;
    private boolean enabled;
    private ProductClickListener listener;
    /**
     * Overwritten on each bind, so it only holds the last bound item, not the clicked one.
     */
    private ProductItemModel currentItem;
    private int[] placeholderColors;
    private Random random;

    public QuizProductAdapter(Context context, ArrayList products, boolean enabled, ProductClickListener listener) {
        this.context = context;
        this.items = products;
        this.enabled = enabled;
        this.listener = listener;
        random = new Random();
        // Read once from the application-wide context rather than the passed-in context.
        placeholderColors = AppManager.getInstance().getAppContext().getResources().getIntArray(ArrayIds.place_holder_colors);

    }

    @Override
    public int getItemCount() {
        // Both branches return the list size, since an empty list already has size 0.
        if (items.size() > 0)
            return items.size();
        else
            return 0;

    }

    // items of type 2 are shown as the "see all" tile
    @Override
    public int getItemViewType(int position) {

        // The null and empty checks guard the lookup; a non-empty list still needs a valid
        // position.
        if (items != null && items.size() > 0 && ((ProductItemModel) items.get(position)).getType() == 2)
            return seeAllViewType;
        else
            return -1;
    }

    /**
     * Has no bounds or null check, so callers must pass a position inside the list.
     */
    public boolean isSeeAll(int position) {
        return ((ProductItemModel) items.get(position)).getType() == 2;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // See-all holders bind nothing here; their click listeners are wired once in their
        // constructor.
        if (holder instanceof ProductViewHolder) {
            ProductViewHolder viewHolder = (ProductViewHolder) holder;

            currentItem = (ProductItemModel) items.get(position);
            viewHolder.productTile.setParams(position, currentItem, enabled);

            // The position is read when the click happens, not captured at bind time, so moves
            // after binding are reflected; it can be NO_POSITION (-1) while the holder is being
            // removed.
            viewHolder.productTile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (listener != null) {
                        listener.onItemClicked(holder.getBindingAdapterPosition());
                    }
                }
            });

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view;
        RecyclerView.ViewHolder viewHolder;
        LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (viewType == seeAllViewType) {
            // Inflating with a null parent drops the layout parameters declared on the layout's
            // root.
            view = inflater.inflate(LayoutIds.item_see_all, null);
            viewHolder = new SeeAllViewHolder(view);
        } else {
            // Each product tile is built in code and shares the adapter's colour array and Random.
            viewHolder = new ProductViewHolder(new QuizProductListViewTile(parent.getContext(), placeholderColors, random));
        }

        return viewHolder;
    }

    /**
     * onSeeAllClicked serves the see-all tile and onItemClicked serves product tiles; both receive
     * the binding position.
     */
    public interface ProductClickListener {

        void onSeeAllClicked(int position);

        void onItemClicked(int position);

    }

    public class ProductViewHolder extends RecyclerView.ViewHolder {

        QuizProductListViewTile productTile;

        public ProductViewHolder(View itemView) {
            super(itemView);
            this.productTile = (QuizProductListViewTile) itemView;
        }
    }

    public class SeeAllViewHolder extends RecyclerView.ViewHolder {

        LinearLayout seeAllContainer;
        TextView seeAllText, seeAllArrow;

        public SeeAllViewHolder(View itemView) {
            super(itemView);

            seeAllContainer = itemView.findViewById(ViewIds.itemllSeeAll);
            seeAllText = itemView.findViewById(ViewIds.tvitemViewSeeAll);
            seeAllArrow = itemView.findViewById(ViewIds.ivArrowSeeAll);

            // consumes clicks on the tile outside the see-all controls
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            // The container, the text and the arrow each forward to the same callback, so a tap on
            // any of them counts as see-all.
            seeAllContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (listener != null) {
                        listener.onSeeAllClicked(getBindingAdapterPosition());
                    }
                }
            });
            seeAllText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (listener != null) {
                        listener.onSeeAllClicked(getBindingAdapterPosition());
                    }
                }
            });
            seeAllArrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onSeeAllClicked(getBindingAdapterPosition());
                    }
                }
            });

        }
    }

}
