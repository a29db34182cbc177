/*
 * Binds one parent menu's child list to a row of labels, each showing a child's menu name. A tap
 * passes that child's name and URL, with the parent row's title as category, to
 * IntentUtils.startCommunityFeed. The list and title are set once in the constructor and are the
 * adapter's only state.
 */
package app.community;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.config4.ContentType;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import eltalia.parenting.app.utils.IntentUtils;
import eltalia.parenting.network.model.FeedMenuModel;

/**
 * The sub menus of one feed menu row, side by side; a tap opens that sub menu's feed under the
 * row's title as its category.
 */
public class FeedMenuChildAdapter extends RecyclerView.Adapter<FeedMenuChildAdapter.ChildViewHolder> {

    private final Context context;
    private final List<FeedMenuModel> childList;
    private final String title;

    /**
     * The list is kept as the caller's own reference, so the caller's later changes show only
     * after it notifies this adapter; a null list gives zero rows.
     */
    public FeedMenuChildAdapter(Context context, List<FeedMenuModel> childList, String title, ContentType contentType) {
        this.context = context;
        this.childList = childList;
        this.title = title;
    }

    @Override
    public ChildViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChildViewHolder(LayoutInflater.from(context).inflate(LayoutIds.item_feed_menu_child, parent, false));
    }

    @Override
    public void onBindViewHolder(ChildViewHolder holder, int position) {
        // Each bind sets a fresh click listener over the model read here, so a recycled holder
        // opens the feed of the item it now shows.
        final FeedMenuModel model = childList.get(position);
        holder.title.setText(model.getMenuName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.startCommunityFeed(context, model.getMenuName(), title, model.getMenuUrl(), false, true, "");
            }
        });
    }

    @Override
    public int getItemCount() {
        return childList == null ? 0 : childList.size();
    }

    static class ChildViewHolder extends RecyclerView.ViewHolder {
        final TextView title;

        ChildViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(ViewIds.tvChild);
        }
    }
}
