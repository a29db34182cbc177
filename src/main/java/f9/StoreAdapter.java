/*
 * Feeds a RecyclerView from two lists. rows is a StoreDistance list built first from the given
 * stores without distances and later replaced by updateStores; extraStores is listed after it.
 * When rows is empty and errorText gives a non-null text, the whole list becomes a single line
 * whose text depends on errorType. Each cell is a vertical LinearLayout of name, place and
 * distance texts built in code. A tap hands the bound StoreDistance to the StoreClickListener.
 */
package f9;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import f5.StoreDistance;
import f5.StoreInfo;
import fc.admin.fcexpressadmin.R;

/**
 * The store locator's list: the stores (nearest first once distances are known, each with its distance
 * when showDistance is on), then the franchisee stores; or one line telling why no distances could be
 * computed (errorType NETWORK_ERROR, PROBLEM_IN_FETCHING_LOCATION or NO_GPS). A tap on a store selects it.
 */
public class StoreAdapter extends RecyclerView.Adapter<StoreAdapter.Holder> {

    /**
     * For an extra store, the listener receives a fresh StoreDistance with no distance set.
     */
    public interface StoreClickListener {
        void onStoreSelected(StoreDistance storeDistance);
    }

    private final Context context;
    private final boolean showDistance;
    private final ArrayList<StoreDistance> rows = new ArrayList<>();
    /**
     * Raw list whose elements are cast to StoreInfo when bound.
     */
    private final ArrayList extraStores;
    private final String emptyMessage;
    private StoreClickListener listener;
    /**
     * Empty means no error. errorText maps the known codes to messages and anything else to
     * emptyMessage.
     */
    private String errorType = "";

    public StoreAdapter(Context context, boolean showDistance, ArrayList stores, ArrayList extraStores, String emptyMessage,
                        StoreClickListener listener, boolean locationAvailable) {
        this.context = context;
        // Distances show only when they are requested and a location is available.
        this.showDistance = showDistance && locationAvailable;
        this.extraStores = extraStores == null ? new ArrayList() : extraStores;
        this.emptyMessage = emptyMessage;
        this.listener = listener;
        // Starts with one distance-less row per store, in the given order. stores must not be
        // null, because the loop iterates it directly.
        for (Object store : stores) {
            StoreDistance row = new StoreDistance();
            row.setStore((StoreInfo) store);
            rows.add(row);
        }
    }

    public void setListener(StoreClickListener listener) {
        this.listener = listener;
    }

    public void setErrorType(String errorType) {
        // A null code is stored as empty. notifyDataSetChanged then rebinds the error line if it
        // is showing.
        this.errorType = errorType == null ? "" : errorType;
        notifyDataSetChanged();
    }

    /** The stores with their distances; null keeps none and shows the error line. */
    public void updateStores(ArrayList<StoreDistance> stores) {
        // The old rows are cleared even for null. A null update therefore leaves rows empty, and
        // the error line takes over when errorText returns text.
        rows.clear();
        if (stores != null) {
            rows.addAll(stores);
            // A successful update clears the error code.
            errorType = "";
        }
        notifyDataSetChanged();
    }

    private String errorText() {
        switch (errorType) {
            case "NETWORK_ERROR":
                return context.getString(R.string.connection_error);
            case "NO_GPS":
                return context.getString(R.string.cant_cal_distance_enable_location_service_msg);
            case "PROBLEM_IN_FETCHING_LOCATION":
                return context.getString(R.string.problem_in_fetching_current_location);
            default:
                // Any other code, including the empty one, falls back to emptyMessage, which may
                // be null.
                return emptyMessage;
        }
    }

    private boolean showsError() {
        // With no rows, no known error code and a null emptyMessage, no error line shows and only
        // extraStores are listed.
        return rows.isEmpty() && errorText() != null;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout cell = new LinearLayout(parent.getContext());
        cell.setOrientation(LinearLayout.VERTICAL);
        cell.setPadding(32, 24, 32, 24);
        cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView name = new TextView(parent.getContext());
        name.setTextColor(0xFF333333);
        name.setTextSize(16);
        cell.addView(name);
        TextView place = new TextView(parent.getContext());
        place.setTextColor(0xFF666666);
        cell.addView(place);
        TextView distance = new TextView(parent.getContext());
        distance.setTextColor(0xFF1565C0);
        cell.addView(distance);
        return new Holder(cell, name, place, distance);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // In the error state getItemCount is 1, so only position 0 binds here. The click listener
        // is removed so a recycled holder cannot select an old store.
        if (showsError()) {
            holder.name.setText(errorText());
            holder.place.setText("");
            holder.distance.setText("");
            holder.itemView.setOnClickListener(null);
            return;
        }
        final StoreDistance row;
        // Positions past rows index into extraStores. For example, with 3 rows, position 4 binds
        // extraStores.get(1).
        if (position < rows.size()) {
            row = rows.get(position);
        } else {
            // A new StoreDistance wraps the extra store so the listener gets the same type; its
            // distance label stays empty.
            row = new StoreDistance();
            row.setStore((StoreInfo) extraStores.get(position - rows.size()));
        }
        StoreInfo store = row.getStoreInfo();
        holder.name.setText(store.getStoreName());
        // The map address is preferred, with the city used when the address is empty.
        holder.place.setText(store.getMapAddress().isEmpty() ? store.getCity() : store.getMapAddress());
        holder.distance.setText(showDistance ? row.getDistanceText() : "");
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) listener.onStoreSelected(row);
        });
    }

    @Override
    public int getItemCount() {
        // Must agree with the split in onBindViewHolder: rows first, then extraStores.
        return showsError() ? 1 : rows.size() + extraStores.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView place;
        final TextView distance;

        Holder(LinearLayout cell, TextView name, TextView place, TextView distance) {
            super(cell);
            this.name = name;
            this.place = place;
            this.distance = distance;
        }
    }
}
