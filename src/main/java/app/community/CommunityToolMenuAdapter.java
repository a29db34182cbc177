/*
 * Fills a grid of parenting tool menu entries, each with a title, an SVG icon and a cover image
 * over a randomly coloured placeholder. setMenus supplies the list. Each bind wires the container
 * so that a tap passes that entry's page type model and event name to the OnMenuClickListener.
 */
package app.community;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.address.ImageLoader;
import app.resources2.ArrayIds;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;

import eltalia.commonlibrary.app.utils.SvgImageLoader;
import eltalia.commonlibrary.network.model.PageTypeModel2;
import eltalia.parenting.network.model.ParentingToolsMenuModel;

import java.util.ArrayList;
import java.util.Random;

public class CommunityToolMenuAdapter extends RecyclerView.Adapter<CommunityToolMenuAdapter.MenuViewHolder> {

    private Context context;
    private ArrayList<ParentingToolsMenuModel> menus;
    private OnMenuClickListener listener;
    private final String tag = "CommunityToolMenuAdapter";
    Random random;
    /**
     * Colours read once from the place_holder_colors array resource. bindMenu indexes it with a
     * random value from 0 to 14, so the array needs at least 15 entries.
     */
    int[] placeHolderColors;
    /**
     * Written on each bind and read right after, so its value matters only within one bindMenu
     * call.
     */
    int colorIndex;

    public interface OnMenuClickListener {
        void onMenuClick(PageTypeModel2 pageTypeModel, String eventName);
    }

    public CommunityToolMenuAdapter(Context context, OnMenuClickListener listener) {
        this.context = context;
        this.listener = listener;
        random = new Random();
        placeHolderColors = context.getResources().getIntArray(ArrayIds.place_holder_colors);
    }

    @Override
    public MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        return new MenuViewHolder(inflater.inflate(LayoutIds.item_menu_parenting_tools, null));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so nothing binds before setMenus.
        return menus != null ? menus.size() : 0;
    }

    @Override
    public void onBindViewHolder(MenuViewHolder holder, int position) {
        bindMenu(holder, position);
    }

    public void setMenus(ArrayList<ParentingToolsMenuModel> menus) {
        this.menus = menus;
        notifyDataSetChanged();
    }

    public void bindMenu(MenuViewHolder holder, int position) {
        colorIndex = random.nextInt(15);
        final ParentingToolsMenuModel menuModel = menus.get(position);
        holder.title.setText(menuModel.getMenutitle());
        SvgImageLoader.loadSvgInto(this.context, this.menus.get(position).getIconSvgUrl(), holder.svgIcon, "");
        // A fresh listener is attached on each bind and captures this row's model, so a recycled
        // container reports the entry it now shows.
        holder.container.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onMenuClick(menuModel.getPageTypeModel() , menuModel.getEventName());
                    }
                }
        );
        // The ColorDrawable shows while the cover image loads. Its colour is drawn again on each
        // bind, so the same row may get a different placeholder when rebound.
        ImageLoader.loadBitmapDrawable(menuModel.getCoverImageUrl(), holder.icon, new ColorDrawable(placeHolderColors[colorIndex]), "CommunityToolMenuAdapter");
    }

    public class MenuViewHolder extends RecyclerView.ViewHolder {

        private TextView title;
        private LinearLayout container ;
        private ImageView icon;
        private ImageView svgIcon;
        private TextView menuIcon;
        private LinearLayout childParent;


        public MenuViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(ViewIds.tvToolTitle);
            icon = (ImageView) itemView.findViewById(ViewIds.ivTool);
            container = (LinearLayout) itemView.findViewById(ViewIds.llContainerMenu);
            menuIcon = (TextView) itemView.findViewById(ViewIds.tvMenuIcon);
            childParent = (LinearLayout) itemView.findViewById(ViewIds.llChildParent);
            svgIcon = itemView.findViewById(ViewIds.ivSVGTools);
        }
    }
}
