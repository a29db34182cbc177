/*
 * Holds the no-result layout for an empty-list row in a RecyclerView. setEmptyVisible can show
 * that layout; passing false leaves its current visibility unchanged, so a recycled holder that
 * was shown stays visible.
 */
package app.memories.shop;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.resources2.ViewIds;

public class EmptyViewHolder extends RecyclerView.ViewHolder {
    private LinearLayout noResultLayout;
    private Context context;

    public EmptyViewHolder(View v, Context context) {
        super(v);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        noResultLayout = (LinearLayout) v.findViewById(ViewIds.llNoResultFound);
        this.context = context;
    }

    public void setEmptyVisible(boolean visible) {
        if (visible) {
            this.noResultLayout.setVisibility(View.VISIBLE);
        }
    }
}
