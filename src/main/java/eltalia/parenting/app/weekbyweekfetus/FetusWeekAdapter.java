/*
 * Shows a strip of week numbers in a RecyclerView, one row per WeekImagesModel in the list, and
 * reports taps through OnWeekClickListener. Two list indexes set how each row looks: currentWeek
 * marks the row drawn as a framed box with a label, and highlightPosition marks the selected row.
 * setCurrentWeek rebinds only the old and new rows, and setWeekImages rebinds every row.
 */
package eltalia.parenting.app.weekbyweekfetus;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources2.ColorResources;
import app.resources2.DrawableIds;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;

import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.parenting.network.model.week_by_week_fetus_development.WeekImagesModel;

import java.util.List;

public class FetusWeekAdapter extends RecyclerView.Adapter<FetusWeekAdapter.WeekViewHolder> {

    /**
     * Raw list whose elements are cast to WeekImagesModel during binding; setWeekImages replaces
     * it as a whole.
     */
    private List weekImages;
    /**
     * Both are list positions, not week values; -1 means no row is highlighted, because no
     * position equals it.
     */
    private int currentWeek = 0, highlightPosition = -1;
    private FetusWeekAdapter.OnWeekClickListener listener;
    Context context;

    public FetusWeekAdapter(List weekImages, Context context, FetusWeekAdapter.OnWeekClickListener listener) {
        this.weekImages = weekImages;

        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return weekImages.size();
    }

    @Override
    public void onBindViewHolder(WeekViewHolder holder, int position) {
        bindWeekViewHolder(holder, position);
    }

    public interface OnWeekClickListener {
        void onWeekClick(int pos);
    }

    public void bindWeekViewHolder(WeekViewHolder holder, int position) {

        // The first row gets 10dp of left padding and the last row 10dp of right padding, so the
        // ends of the strip are inset; with a single row, position 0 wins and only the left inset
        // applies.
        if (position == 0) {
            holder.rootLayout.setPadding(Math.round(AppUtils.dpToPxByDensity(context, 10)), 0, 0, 0);
        } else if (position == weekImages.size() - 1) {
            holder.rootLayout.setPadding(0, 0, Math.round(AppUtils.dpToPxByDensity(context, 10)), 0);
        } else {
            holder.rootLayout.setPadding(0, 0, 0, 0);
        }

        // Shows the model's week value, while the checks below compare the list position.
        holder.weekNumberView.setText(((WeekImagesModel) weekImages.get(position)).getWeek() + "");
        // Each of the three branches below sets the backgrounds, paddings, text colour and number
        // size afresh, because a holder is reused for other positions and would otherwise keep the
        // previous row's look.
        if (position == currentWeek) {

            holder.weekNumberView.setBackground(null);

            // Current and selected: pink framed box, 2dp vertical padding and a 7sp centred label.
            if (position == highlightPosition) {
                holder.backgroundLayout.setBackground(context.getResources().getDrawable(DrawableIds.shape_bg_pink_rounded_light_pink_bg_rect_border));
                holder.backgroundLayout.setPadding(0, Math.round(AppUtils.dpToPxByDensity(context, 2)), 0, Math.round(AppUtils.dpToPxByDensity(context, 2)));
                holder.weekNumberView.setTextColor(context.getResources().getColor(ColorResources.gray800));
                holder.weekNumberView.setTextSize(18);

                if (position == 0) {
                    holder.weekLabelView.setText(context.getString(StringIds.common_current_weeks));
                    holder.weekLabelView.setGravity(Gravity.CENTER_HORIZONTAL);
                    holder.weekLabelView.setTextSize(7);
                } else {
                    holder.weekLabelView.setText(context.getString(StringIds.common_current_weeks));
                    holder.weekLabelView.setTextSize(7);
                    holder.weekLabelView.setGravity(Gravity.CENTER_HORIZONTAL);
                }
                holder.weekLabelView.setVisibility(View.VISIBLE);
            } else {
                // Current but not selected: gray framed box, 5dp vertical padding and a 10sp
                // label, with the singular string only at position 0.
                holder.backgroundLayout.setPadding(0, Math.round(AppUtils.dpToPxByDensity(context, 5)), 0, Math.round(AppUtils.dpToPxByDensity(context, 5)));
                holder.backgroundLayout.setBackground(context.getResources().getDrawable(DrawableIds.shape_bg_gray_rounded_gray_rect_border));
                holder.weekNumberView.setTextColor(context.getResources().getColor(ColorResources.gray800));
                holder.weekNumberView.setTextSize(18);
                holder.weekLabelView.setTextSize(10);
                if (position == 0) {
                    holder.weekLabelView.setText(context.getString(StringIds.common_week));
                } else {
                    holder.weekLabelView.setText(context.getString(StringIds.common_weeks));
                }
                holder.weekLabelView.setVisibility(View.VISIBLE);
            }
        } else {

            // Other rows: a selected row gets a pink circle with a white number, the rest a gray
            // number on no background; the label is emptied and set to GONE, so it takes no space.
            if (position == highlightPosition) {
                holder.weekNumberView.setBackground(context.getResources().getDrawable(DrawableIds.circle_pink));
                holder.weekNumberView.setTextColor(context.getResources().getColor(ColorResources.white));

            } else {
                holder.weekNumberView.setBackground(null);
                holder.weekNumberView.setTextColor(context.getResources().getColor(ColorResources.gray400));
            }

            holder.backgroundLayout.setBackground(null);
            holder.backgroundLayout.setPadding(0, 0, 0, 0);

            holder.weekNumberView.setTextSize(16);
            holder.weekLabelView.setText("");
            holder.weekLabelView.setVisibility(View.GONE);
        }
    }

    @Override
    public FetusWeekAdapter.WeekViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_fetus_week, parent, false);
        return new FetusWeekAdapter.WeekViewHolder(v);
    }

    public class WeekViewHolder extends RecyclerView.ViewHolder {
        TextView weekNumberView, weekLabelView;
        LinearLayout backgroundLayout, rootLayout;

        public WeekViewHolder(View itemView) {
            super(itemView);
            weekNumberView = itemView.findViewById(ViewIds.tvWeek);
            weekLabelView = itemView.findViewById(ViewIds.tvWeekText);
            backgroundLayout = itemView.findViewById(ViewIds.llBackground);
            rootLayout = itemView.findViewById(ViewIds.llRootLayout);
            // All holders share the adapter's listener, and the position is read at click time
            // rather than at bind time.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    listener.onWeekClick(position);  // Callback
                }
            });
        }
    }

    /**
     * Only stores the value and notifies no rows, so the new highlight appears when the affected
     * rows are next rebound, for example by setCurrentWeek or setWeekImages.
     */
    public void setHighlightPosition(int pos) {
        this.highlightPosition = pos;
    }

    /**
     * Rebinds just the two affected rows: moving from 0 to 3 calls notifyItemChanged(0) and then
     * notifyItemChanged(3), and passing the current value does nothing.
     */
    public void setCurrentWeek(int pos) {
        if (currentWeek != pos) {
            int oldPos = currentWeek;
            this.currentWeek = pos;
            notifyItemChanged(oldPos);
            notifyItemChanged(currentWeek);
        }
    }

    /**
     * currentWeek and highlightPosition are kept unchanged, even when the new list is shorter than
     * they are.
     */
    public void setWeekImages(List weekImages) {
        this.weekImages = weekImages;
        notifyDataSetChanged();
    }

    public List getWeekImages() {
        return weekImages;
    }

    public int getCurrentWeek() {
        return currentWeek;
    }
}
