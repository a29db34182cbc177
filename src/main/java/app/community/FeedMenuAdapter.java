/*
 * Drives a two-level menu on top of ParentChildAdapter: parent rows show a name, an optional image
 * and an expand icon, and child rows show a name. Clicking a title hands its model to
 * OnMenuActionListener.onMenuClick, and a child click also reports the parent and child names
 * through onChildClick. Expansion is driven only from the icon and keeps at most one parent open.
 * Each parent's open state is stored on its FeedMenuModel, so rebinding shows the right icon.
 */
package app.community;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.address.ImageLoader;
import app.address.TrackingScreen;
import app.analytics2.AnalyticsEvents2;
import app.resources2.DrawableIds;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;

import eltalia.commonlibrary.app.utils.IconFontFace;
import eltalia.commonlibrary.app.utils.LayoutUtils;
import eltalia.parenting.network.model.FeedMenuModel;

import java.util.List;

import ui.tree.ExpandableViewHolder;
import ui.tree.ParentChildAdapter;
import ui.tree.TreeParent;
import ui.tree.TreeViewHolder;

public class FeedMenuAdapter extends ParentChildAdapter {
    private final String tag = "FeedMenuAdapter";

    /**
     * Receives title clicks from both parent rows and child rows.
     */
    private OnMenuActionListener listener;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Same list passed to the base class; child clicks look up names in it by parent and child
     * position.
     */
    private List menuList;

    public FeedMenuAdapter(List parentList, Context ctx, OnMenuActionListener listener) {
        super(parentList);
        this.listener = listener;
        this.inflater = LayoutInflater.from(ctx);
        this.context = ctx;
        this.menuList = parentList;
    }

    @Override
    public ChildViewHolder onCreateChildViewHolder(ViewGroup viewGroup, int i) {
        return new ChildViewHolder(inflater.inflate(LayoutIds.item_feed_menu_child, null));
    }

    @Override
    public void onBindChildViewHolder(TreeViewHolder holder, final int parentPosition, final int childPosition, Object obj) {
        ChildViewHolder childViewHolder = (ChildViewHolder) holder;
        bindChildView(childViewHolder, parentPosition, childPosition, (FeedMenuModel) obj);
    }

    @Override
    public ParentViewHolder onCreateParentViewHolder(ViewGroup viewGroup, int i) {
        return new ParentViewHolder(inflater.inflate(LayoutIds.item_feed_menu_parent, null));
    }

    @Override
    public void onBindParentViewHolder(ExpandableViewHolder holder, final int parentPosition, TreeParent treeParent) {
        final ParentViewHolder parentViewHolder = (ParentViewHolder) holder;
        bindParentView(parentViewHolder, parentPosition, (FeedMenuModel) treeParent);
    }

    public void bindChildView(ChildViewHolder holder, final int parentPosition, final int childPosition, final FeedMenuModel model) {
        holder.title.setText(model.getMenuName());

        holder.title.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The model click goes first, so a failure in looking up names for the tracking
                // call below cannot stop it.
                listener.onMenuClick(model);

                //For GA Events Tracking
                try {
                    listener.onChildClick(((FeedMenuModel) menuList.get(parentPosition)).getMenuName(), ((FeedMenuModel) menuList.get(parentPosition)).getChildList().get(childPosition).getMenuName());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    public void bindParentView(final ParentViewHolder holder, int parentPosition, final FeedMenuModel model) {
        // The icon shows only for parents with children. With no children it is INVISIBLE, which
        // keeps its space in the row. Its glyph follows the model's stored expanded flag.
        if (model.getChildList() != null && model.getChildList().size() > 0) {
            holder.expandIcon.setVisibility(View.VISIBLE);
            if (model.isExpanded()) {
                holder.expandIcon.setText("j");
            } else {
                holder.expandIcon.setText("l");
            }
        } else {
            holder.expandIcon.setVisibility(View.INVISIBLE);
        }

        holder.expandIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collapsing touches only this parent. Expanding first collapses all parents and
                // clears every model's flag, then opens this one, so at most one parent stays
                // open.
                if (holder.isExpanded()) {
                    model.setExpanded(false);
                    holder.collapse();

                    //For GA Events Tracking
                    AnalyticsEvents2.logFloatingMenuClick(context, "collapse", model.getMenuName(), "", "", "floating_menu_popup_actions");
                } else {
                    collapseAll();
                    for (int i = 0; i < getParentList().size(); i++) {
                        ((FeedMenuModel) getParentList().get(i)).setExpanded(false);
                    }

                    //For GA Events Tracking
                    AnalyticsEvents2.logFloatingMenuClick(context, "expand", model.getMenuName(), "", "", "floating_menu_popup_actions");

                    model.setExpanded(true);
                    holder.expand();
                }

                // Rebinds all rows so every icon glyph matches the flags just changed.
                notifyDataSetChanged();
            }
        });

        //Expanding Parent is Disabled, Setting OnClick For Parent
        holder.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onMenuClick(model);
            }
        });


        holder.title.setText(model.getMenuName());

        // With a non-blank image URL, the image view is shown, sized by a 3 to 3.55 ratio and
        // loaded with a placeholder; otherwise it is removed from the layout.
        if (model.getImageUrl() != null && model.getImageUrl().trim().length() > 0) {
            holder.icon.setVisibility(View.VISIBLE);
            LayoutUtils.setWidthAndHeightByRatio(context, holder.icon, 3, 3.55F);
            ImageLoader.loadImage(context, model.getImageUrl(), holder.icon, DrawableIds.place_holder_selector, TrackingScreen.OTHER, tag);
        } else {
            holder.icon.setVisibility(View.GONE);
        }
    }

    public interface OnMenuActionListener {
        public void onMenuClick(FeedMenuModel model);

        public void onChildClick(String parentName, String childName);
    }

    public static class ParentViewHolder extends ExpandableViewHolder {

        TextView title;
        IconFontFace expandIcon;
        ImageView icon;

        public ParentViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(ViewIds.tvParent);
            expandIcon = (IconFontFace) itemView.findViewById(ViewIds.tvExpandIcon);
            icon = (ImageView) itemView.findViewById(ViewIds.ivIcon);
        }

        /**
         * @see ExpandableViewHolder#isExpandable
         */
        @Override
        public boolean isExpandable() {
            // Reports the parent as not expandable to the base tree adapter; the icon click calls
            // expand and collapse directly.
            return false;
        }
    }

    public static class ChildViewHolder extends TreeViewHolder {

        TextView title;

        public ChildViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(ViewIds.tvChild);
        }
    }
}
