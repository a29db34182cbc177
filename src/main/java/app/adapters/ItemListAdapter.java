/*
 * Shows menu entries from the menu list of the first element of the supplied list, which must be
 * an FcAppMenuModel. Any later elements are ignored. Each row shows the entry's name and an SVG
 * icon when it has an icon URL. Tapping a row passes that entry's PageTypeModel2 to the listener.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import fc.admin.fcexpressadmin.R;
import eltalia.commonlibrary.app.utils.SvgImageLoader;
import eltalia.commonlibrary.network.model.PageTypeModel2;
import app.model4.FcAppMenuModel;

import java.util.ArrayList;

public class ItemListAdapter extends RecyclerView.Adapter {
    private ArrayList items;
    private Context context;
    private ItemListAdapter.OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(PageTypeModel2 item);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView image;
        private TextView title;
        private LinearLayout layout;

        public ItemViewHolder(View itemView) {
            super(itemView);

            // Needed because onCreateViewHolder inflates with a null root, so the view has no
            // params of its own; this makes rows full width and as tall as their content.
            itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));

            layout = (LinearLayout) itemView.findViewById(R.id.ll_item_faq);
            title = (TextView) itemView.findViewById(R.id.tv_faq_title);
            image = (ImageView) itemView.findViewById(R.id.iv_faq_icon);
        }
    }

    public ItemListAdapter(Context c, ArrayList items, ItemListAdapter.OnItemClickListener listener) {
        this.items = items;
        this.context = c;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // The count is the size of the first element's menu list. An empty items list throws
        // IndexOutOfBoundsException here.
        return ((FcAppMenuModel) items.get(0)).getMenuList().size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ItemListAdapter.ItemViewHolder) holder, position);
    }

    public void bindItem(final ItemListAdapter.ItemViewHolder holder, final int position) {
        holder.title.setText(((FcAppMenuModel) ((FcAppMenuModel) items.get(0)).getMenuList().get(position)).getName());
        // The icon is loaded only when the URL is non-null and not blank after trimming. For
        // example, "  " hides the image. Visibility is set in both branches because views are
        // recycled.
        if (((FcAppMenuModel) ((FcAppMenuModel) items.get(0)).getMenuList().get(position)).getIconUrl() != null && ((FcAppMenuModel) ((FcAppMenuModel) items.get(0)).getMenuList().get(position)).getIconUrl().trim().length() > 0) {
            SvgImageLoader.loadSvgInto(context, ((FcAppMenuModel) ((FcAppMenuModel) items.get(0)).getMenuList().get(position)).getIconUrl().trim(), holder.image, "");
            holder.image.setVisibility(View.VISIBLE);
        } else {
            holder.image.setVisibility(View.GONE);
        }

        // A new listener replaces the recycled row's previous one, and it captures this binding's
        // position to pick the entry.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(((FcAppMenuModel) ((FcAppMenuModel) items.get(0)).getMenuList().get(position)).getPageTypeModel());
            }
        });

    }

    @Override
    public ItemListAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        LayoutInflater inflater = LayoutInflater.from(context);
        // The null root is why the ViewHolder constructor sets the layout params itself.
        v = inflater.inflate(R.layout.fa_item_faq, null);
        ItemListAdapter.ItemViewHolder holder = new ItemListAdapter.ItemViewHolder(v);
        return holder;
    }
}
