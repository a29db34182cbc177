/*
 * Builds each grid cell in code, a vertical LinearLayout with an icon above a label of at most two
 * lines, and binds it to the ShareTarget at that position. A tap passes the bound target object
 * itself, not its position, to the ShareTargetListener.
 */
package adapter;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import model.ShareTarget;

/**
 * The grid of apps a share can go to: each cell shows the app's icon over its label, and a tap
 * hands that target to the listener.
 */
public class ShareTargetAdapter extends RecyclerView.Adapter<ShareTargetAdapter.TargetHolder> {

    public interface ShareTargetListener {
        void onTargetClick(ShareTarget target);
    }

    private final List<ShareTarget> targets;
    private final ShareTargetListener listener;

    public ShareTargetAdapter(List<ShareTarget> targets, ShareTargetListener listener) {
        this.targets = targets;
        this.listener = listener;
    }

    @NonNull
    @Override
    public TargetHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 12dp in pixels; e.g. at density 2.0 the padding is 24px and the icon a 96px (48dp)
        // square.
        int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
        LinearLayout cell = new LinearLayout(parent.getContext());
        cell.setOrientation(LinearLayout.VERTICAL);
        cell.setGravity(Gravity.CENTER_HORIZONTAL);
        cell.setPadding(padding, padding, padding, padding);
        // Each cell fills its grid column's width, and its height wraps the icon and label.
        cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ImageView icon = new ImageView(parent.getContext());
        cell.addView(icon, new LinearLayout.LayoutParams(padding * 4, padding * 4));
        TextView label = new TextView(parent.getContext());
        label.setGravity(Gravity.CENTER);
        // Long labels wrap to at most two lines, which keeps the cells close in height.
        label.setMaxLines(2);
        cell.addView(label);
        return new TargetHolder(cell, icon, label);
    }

    @Override
    public void onBindViewHolder(@NonNull TargetHolder holder, int position) {
        final ShareTarget target = targets.get(position);
        holder.icon.setImageDrawable(target.getIcon());
        holder.label.setText(target.getLabel());
        // The target is captured at each bind, so a reused cell reports what it shows now.
        holder.itemView.setOnClickListener(v -> listener.onTargetClick(target));
    }

    @Override
    public int getItemCount() {
        // A null list shows an empty grid instead of throwing.
        return targets == null ? 0 : targets.size();
    }

    static class TargetHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView label;

        /**
         * The views are passed in rather than found by id, since the cell has no layout resource
         * or view ids.
         */
        TargetHolder(LinearLayout cell, ImageView icon, TextView label) {
            super(cell);
            this.icon = icon;
            this.label = label;
        }
    }
}
