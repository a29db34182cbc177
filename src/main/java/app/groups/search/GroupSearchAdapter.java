/*
 * Shows saved search entries as single-line text rows and reports the tapped row's search text to
 * a listener. onCreateViewHolder inflates a row, and the holder attaches its click handler once
 * for each view. onBindViewHolder then fills that view through bindItem whenever a position is
 * shown. The items list is shared by getItemCount, binding and the click handler, so replacing it
 * goes through setItems, which also refreshes the rows.
 */
package app.groups.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.resources2.ViewIds;
import app.resources2.LayoutIds;

import app.groups.query.SearchHistoryEntity;

public class GroupSearchAdapter extends RecyclerView.Adapter<GroupSearchAdapter.SearchViewHolder> {

    /**
     * Held by reference, not copied, and must be non-null, because getItemCount calls size on it.
     */
    private List<SearchHistoryEntity> items;

    public interface SearchItemListener {
        void onItemSelected(String item);
    }

    private SearchItemListener listener;

    public GroupSearchAdapter(List<SearchHistoryEntity> items, SearchItemListener listener) {
        this.items = items;
        this.listener = listener;
    }


    @Override
    public int getItemCount() {
        return items.size();

    }

    @Override
    public void onBindViewHolder(@NonNull SearchViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public void bindItem(SearchViewHolder holder, int position) {
        holder.textView.setText(items.get(position).searchText);
    }

    @NonNull
    @Override
    public SearchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.item_search_layout, parent, false);
        return new SearchViewHolder(view);
    }


    public class SearchViewHolder extends RecyclerView.ViewHolder {

        private TextView textView;

        public SearchViewHolder(@NonNull View view) {
            super(view);
            textView = view.findViewById(ViewIds.tvSearchGroupItem);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than stored at bind time, because
                    // a recycled holder shows different positions over its life. It is NO_POSITION
                    // while the row is being removed or a data change is waiting for layout, so
                    // that tap is ignored.
                    int position = getAdapterPosition();
                    if (listener != null && position != RecyclerView.NO_POSITION) {
                        listener.onItemSelected(items.get(position).searchText);
                    }
                }
            });
        }
    }

    public void setItems(List<SearchHistoryEntity> items) {
        this.items = items;
        // Rebinds every visible row, because the new list may differ from the old one anywhere.
        notifyDataSetChanged();
    }
}
