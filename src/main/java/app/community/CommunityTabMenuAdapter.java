/*
 * Draws a row of community tabs, each an icon and a title, and tracks which tab is selected. With
 * four or fewer tabs each item gets an equal share of the screen width; with more, the width from
 * the layout is kept. The selected position gets the selected icon, a pink title and the medium
 * font, and the others get the unselected icon, a gray title and the regular font. A tap reports
 * the tab to the ItemSelectionListener and moves the selection.
 */
package app.community;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import app.resources2.ColorResources;
import app.resources2.DrawableIds;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;

import eltalia.commonlibrary.app.utils.TypefaceCache;
import eltalia.commonlibrary.network.model.CommunityTopMenuModel;

import listeners.ItemSelectionListener;

import java.util.ArrayList;

public class CommunityTabMenuAdapter extends RecyclerView.Adapter<CommunityTabMenuAdapter.TabViewHolder> {
    private final String tag = "CommunityTabMenuAdapter";
    private Context context;
    private ArrayList<CommunityTopMenuModel> tabs;
    /**
     * Index of the highlighted tab; bindTab compares each position against it, and onClick
     * overwrites it.
     */
    int selectedPosition = 0;
    ItemSelectionListener listener;
    boolean enabled = true;

    public CommunityTabMenuAdapter(Context context, ArrayList<CommunityTopMenuModel> tabs, ItemSelectionListener listener) {
        this.context = context;
        this.tabs = tabs;
        this.listener = listener;
    }

    @Override
    public TabViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.community_custom_top_menu, parent, false);

        // Above four tabs the width from the layout is kept. RecyclerView creates holders only
        // while there are items, so the division below never sees zero tabs.
        if (tabs.size() > 4)
            return new TabViewHolder(view);


        // Integer division drops the remainder: a 1080 px screen with 3 tabs gives 360 px each,
        // and 4 tabs on 1081 px give 270 px each with 1 px left over.
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        // Calculate the width of each item based on screen width and number of items
        int itemWidth = screenWidth / tabs.size();
        // The cast holds because inflating with the parent and attachToRoot false gave the view
        // layout params made by the RecyclerView.
        ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        // Set the width of the itemView
        params.width = itemWidth;
        view.setLayoutParams(params);

        return new TabViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TabViewHolder holder, int position) {
        bindTab(holder, position);
    }

    @Override
    public int getItemCount() {
        return tabs.size();
    }

    public void bindTab(final TabViewHolder holder, final int position) {
        CommunityTopMenuModel model = tabs.get(position);
        holder.getTabTitle().setContentDescription(model.getContenDescription());
        holder.getTabIcon().setContentDescription(model.getContenDescription());
        // Both branches set the title text, icon, colour and typeface, so a recycled holder
        // carries nothing over from its previous tab. The same placeholder drawable shows while
        // the icon loads and after a failed load.
        if (position == selectedPosition) {

            Glide.with(context).load(model.getSelectedicon()).apply(new RequestOptions().placeholder(DrawableIds.place_holder).error(DrawableIds.place_holder)).into(holder.getTabIcon());
            holder.getTabTitle().setText(model.getName());
            holder.getTabTitle().setTextColor(context.getResources().getColor(ColorResources.pink_wild_watermelon));
            holder.getTabTitle().setTypeface(TypefaceCache.loadTypeface(context , "fonts/Roboto-Medium.ttf"));
        } else {

            Glide.with(context).load(model.getNonselectedicon()).apply(new RequestOptions().placeholder(DrawableIds.place_holder).error(DrawableIds.place_holder)).into(holder.getTabIcon());
            holder.getTabTitle().setText(model.getName());
            holder.getTabTitle().setTextColor(context.getResources().getColor(ColorResources.gray900));
            holder.getTabTitle().setTypeface(TypefaceCache.loadTypeface(context , "fonts/Roboto-Regular.ttf"));
        }
    }

    public class TabViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView tabIcon;
        private TextView tabTitle;
        LinearLayout tabLayout;

        public TabViewHolder(View itemView) {
            super(itemView);
            tabIcon = (ImageView) itemView.findViewById(ViewIds.tvImageTab);
            tabTitle = (TextView) itemView.findViewById(ViewIds.tvTitleTab);
            tabLayout = (LinearLayout) itemView.findViewById(ViewIds.linear_top_menu);
            // Taps are taken on the inner linear_top_menu layout, not on the whole item view.
            tabLayout.setOnClickListener(this);
        }

        public ImageView getTabIcon() {
            return tabIcon;
        }

        public TextView getTabTitle() {
            return tabTitle;
        }

        @Override
        public void onClick(View v) {
            final int pos = getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) {
                return;
            }
            // The listener is told before selectedPosition changes. This call sits outside the
            // try, so an exception here is not caught.
            listener.onItemChosen(pos, tabs.get(pos).getPageTypeModel().getPageTypeValue(), tabs.get(pos).getName());
            selectedPosition = pos;

            try {

                // Rows are redrawn only for these two page types, compared case-insensitively. Any
                // other tab updates selectedPosition without a redraw, so its highlight appears at
                // the next rebind. Exceptions in this lookup, such as from a null page type value,
                // are swallowed.
                if (tabs.get(pos).getPageTypeModel().getPageTypeValue().equalsIgnoreCase("communityparentingmore")) {
                    notifyDataSetChanged();
                }else if (tabs.get(pos).getPageTypeModel().getPageTypeValue().equalsIgnoreCase("communityHomePage")){
                    notifyDataSetChanged();
                }
            }catch (Exception e){

            }

        }
    }
}
