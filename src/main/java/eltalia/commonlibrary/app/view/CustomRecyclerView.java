/*
 * RecyclerView that switches visibility with a separate empty view according to the adapter's item
 * count. An observer registered on the current adapter calls updateEmptyView after data changes.
 * setAdapter and setEmptyView also refresh it, so those two can be called in either order.
 */
package eltalia.commonlibrary.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class CustomRecyclerView extends RecyclerView {

    /**
     * Optional; while it is null, or while no adapter is set, updateEmptyView changes nothing.
     */
    private View emptyView;

    public CustomRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CustomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRecyclerView(Context context) {
        super(context);
    }

    /**
     * notifyDataSetChanged and item-range inserts and removals refresh the empty view.
     */
    private RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            onAdapterChanged(CustomRecyclerView.this);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            onAdapterChanged(CustomRecyclerView.this);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            onAdapterChanged(CustomRecyclerView.this);
        }
    };


    static void onAdapterChanged(CustomRecyclerView rv) {
        rv.updateEmptyView();
    }


    /**
     * Exactly one of the two ends up visible: with 0 items the empty view shows and the list is
     * GONE, otherwise the reverse.
     */
    private void updateEmptyView() {
        if (emptyView != null && getAdapter() != null) {
            final boolean emptyViewVisible = getAdapter().getItemCount() == 0;
            emptyView.setVisibility(emptyViewVisible ? VISIBLE : GONE);
            setVisibility(emptyViewVisible ? GONE : VISIBLE);
        }
    }


    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        // The old adapter is unregistered first so its later changes can no longer toggle views
        // for a list it no longer backs.
        final RecyclerView.Adapter oldAdapter = getAdapter();
        if (oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(observer);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
        }

        updateEmptyView();
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        updateEmptyView();
    }
}
