/*
 * Shows a list of FcAppMenuModel entries in a RecyclerView, each row a vertical LinearLayout built
 * in code rather than inflated. Binding clears the row and adds one 16sp label for the entry plus
 * one indented 14sp label per sub-menu model, so a row's height grows with its links. Taps go to
 * the MenuItemClickListener given at construction: the entry's label passes the entry, a link
 * passes that link's page model.
 */
package adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.model4.FcAppMenuModel;
import eltalia.commonlibrary.network.model.PageTypeModel2;

/**
 * The account menu: one row per menu entry (its name), followed by the entry's sub-menu links.
 * A row tap reports the entry, a link tap the link's page.
 */
public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.MenuHolder> {

    public interface MenuItemClickListener {
        void onMenuItemClick(FcAppMenuModel menuItem);

        void onPageLinkClick(PageTypeModel2 page);
    }

    private final Context context;
    private final MenuItemClickListener listener;
    private ArrayList items;

    public MenuAdapter(Context context, MenuItemClickListener listener, ArrayList items) {
        this.context = context;
        this.listener = listener;
        // A null list becomes an empty one, so getItemCount and binding never see null; setItems
        // keeps the same rule.
        this.items = items == null ? new ArrayList() : items;
    }

    public void setItems(ArrayList items) {
        this.items = items == null ? new ArrayList() : items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public MenuHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new MenuHolder(row);
    }

    @Override
    public void onBindViewHolder(MenuHolder holder, int position) {
        final FcAppMenuModel item = (FcAppMenuModel) items.get(position);
        // Holders are recycled, so the views added for a previous entry are removed before this
        // entry's labels are added.
        holder.row.removeAllViews();
        TextView name = text(item.getName(), 16);
        name.setOnClickListener(v -> listener.onMenuItemClick(item));
        holder.row.addView(name);
        if (item.getMenuList() != null) {
            for (Object sub : item.getMenuList()) {
                final FcAppMenuModel link = (FcAppMenuModel) sub;
                TextView linkView = text(link.getName(), 14);
                // Doubles the left padding and drops the right: with density 2.0 the base padding
                // is 24 px, so a link gets 48 px on the left and 0 on the right.
                linkView.setPadding(linkView.getPaddingLeft() * 2, linkView.getPaddingTop(), 0, linkView.getPaddingBottom());
                linkView.setOnClickListener(v -> listener.onPageLinkClick(link.getPageTypeModel()));
                holder.row.addView(linkView);
            }
        }
    }

    private TextView text(String label, int sizeSp) {
        TextView view = new TextView(context);
        // Converts 12 density-independent pixels to pixels and truncates, e.g. density 1.5 gives
        // 18.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setTextSize(sizeSp);
        view.setText(label);
        return view;
    }

    static class MenuHolder extends RecyclerView.ViewHolder {
        final LinearLayout row;

        MenuHolder(View itemView) {
            super(itemView);
            row = (LinearLayout) itemView;
        }
    }
}
