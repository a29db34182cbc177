/*
 * Fills a list with a fixed eight copies of a static loading layout and binds no data, so a list
 * can show placeholder rows without any data source.
 */
package app.orders.adapters;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import fc.admin.fcexpressadmin.R;

import eltalia.commonlibrary.app.utils.RobotoTextView;

public class ShimmerAdapter extends RecyclerView.Adapter<ShimmerAdapter.ShimmerViewHolder> {

    @Override
    public int getItemCount() {
        // The row count is constant and depends on no data; change it here to show more or fewer
        // placeholder rows.
        return 8;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ShimmerViewHolder holder, int position) {
        bindItem(holder, position);
    }

    /**
     * Nothing is bound, because every row reuses the layout's static content unchanged.
     */
    @SuppressLint("SetTextI18n")
    public void bindItem(@NonNull ShimmerViewHolder vHolder, int position) {
        //Do Nothing
    }

    @NonNull
    @Override
    public ShimmerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.acc_cash_shimmer_layout, parent, false);
        return new ShimmerViewHolder(view);
    }

    /**
     * Looks up three views once per holder; the subtitle field is found under the headerText id
     * and the title under tagText.
     */
    public static class ShimmerViewHolder extends RecyclerView.ViewHolder {

        TextView shimmerTitle;
        TextView shimmerSubtitle;
        RobotoTextView shimmerPrice;

        public ShimmerViewHolder(View view) {
            super(view);
            bindViews(view);
        }

        private void bindViews(View view) {
            shimmerTitle = view.findViewById(R.id.tagText);
            shimmerSubtitle = view.findViewById(R.id.headerText);
            shimmerPrice = view.findViewById(R.id.shimmerPrice);
        }
    }
}
