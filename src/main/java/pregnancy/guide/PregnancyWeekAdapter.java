/*
 * Binds week labels into rows and styles each row from two indexes, the selected week and the
 * current week. A tap reports the row position to the hosting Context, which must implement
 * WeekSelectListener. setWeeks rebinds every row and setSelectedWeek rebinds only the old and new
 * rows. setCurrentWeekIndex stores the index without any rebind, so the change appears on the next
 * bind.
 */
package pregnancy.guide;

import android.content.Context;
import android.os.Handler;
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

import java.util.ArrayList;

public class PregnancyWeekAdapter extends RecyclerView.Adapter {


    WeekSelectListener listener;
    /**
     * Row 0 is selected until setSelectedWeek changes it.
     */
    private int selectedWeek = 0;
    /**
     * -1 matches no position, so no row gets the current-week styling until a real index is set.
     */
    private int currentWeekIndex = -1;
    /**
     * Holds the caller's list as given; each entry is shown in its string form.
     */
    private ArrayList weeks = new ArrayList<>();
    Context context;

    public PregnancyWeekAdapter(Context context) {
        this.context = context;
        // A Context that does not implement WeekSelectListener throws ClassCastException here.
        this.listener = (WeekSelectListener) context;
    }


    @Override
    public int getItemCount() {
        return weeks.size();
    }

    public class WeekViewHolder extends RecyclerView.ViewHolder {

        TextView weekNumber;
        TextView weekLabel;
        LinearLayout backgroundLayout;
        LinearLayout rootLayout;

        public WeekViewHolder(View itemView) {
            super(itemView);
            weekNumber = (TextView) itemView.findViewById(ViewIds.tvWeek);
            weekLabel = (TextView) itemView.findViewById(ViewIds.tvWeekText);
            backgroundLayout = (LinearLayout) itemView.findViewById(ViewIds.llBackground);
            rootLayout = (LinearLayout) itemView.findViewById(ViewIds.llRootLayout);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This can be RecyclerView.NO_POSITION (-1) while the row is being removed or
                    // the data has changed before layout, and it is passed on unchecked.
                    int position = getAdapterPosition();
                    listener.onWeekSelected(position);
                }
            });
        }
    }

    public void bindWeek(final WeekViewHolder holder, int index) {


        // The first row gets 10 dp of start padding and the last row 10 dp of end padding; with 40
        // weeks these are rows 0 and 39. A single row gets only the start padding because the
        // first branch wins. Other rows are reset to zero because holders are reused.
        if (index == 0) {
            holder.rootLayout.setPadding(Math.round(AppUtils.dpToPxByDensity(context, 10)), 0, 0, 0);
        } else if (index == weeks.size() - 1) {
            holder.rootLayout.setPadding(0, 0, Math.round(AppUtils.dpToPxByDensity(context, 10)), 0);
        } else {
            holder.rootLayout.setPadding(0, 0, 0, 0);
        }

        holder.weekNumber.setText(weeks.get(index) + "");

        // Three styles follow: selected and current, selected only, and not selected. The branches
        // set colors, sizes, label text and visibility explicitly because a recycled holder keeps
        // the previous row's values.
        if (index == selectedWeek) {
            holder.weekNumber.setBackground(null);
            if (index == currentWeekIndex) {
                holder.weekLabel.setVisibility(View.VISIBLE);
                holder.weekNumber.setTextColor(context.getResources().getColor(ColorResources.gray800));
                holder.weekNumber.setTextSize(18);
                if (index == 0) {

                    holder.weekLabel.setText(context.getString(StringIds.common_current_weeks));
                    holder.weekLabel.setGravity(Gravity.CENTER_HORIZONTAL);
                    holder.weekLabel.setTextSize(7);
                } else {

                    holder.weekLabel.setText(context.getString(StringIds.common_current_weeks));
                    holder.weekLabel.setTextSize(7);
                    holder.weekLabel.setGravity(Gravity.CENTER_HORIZONTAL);
                }

                // The frame is applied 100 ms later, and only if the holder still shows the
                // selected current-week row when it runs.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        int position = holder.getAdapterPosition();
                        if (position == RecyclerView.NO_POSITION || position != selectedWeek || position != currentWeekIndex) {
                            return;
                        }
                        holder.backgroundLayout.setBackground(context.getResources().getDrawable(DrawableIds.shape_bg_pink_rounded_light_pink_bg_rect_border));
                        holder.backgroundLayout.setPadding(0, Math.round(AppUtils.dpToPxByDensity(context, 2)), 0, Math.round(AppUtils.dpToPxByDensity(context, 2)));
                    }
                },100);

            } else {

                // Selected but not current: the label is singular for row 0 and plural for other
                // rows, with a gray frame and 5 dp of vertical padding.
                holder.weekNumber.setTextColor(context.getResources().getColor(ColorResources.gray800));
                holder.weekNumber.setTextSize(18);
                holder.weekLabel.setTextSize(10);
                if (index == 0) {
                    holder.weekLabel.setText(context.getString(StringIds.common_week));
                } else {
                    holder.weekLabel.setText(context.getString(StringIds.common_weeks));
                }
                holder.weekLabel.setVisibility(View.VISIBLE);
                holder.backgroundLayout.setPadding(0, Math.round(AppUtils.dpToPxByDensity(context, 5)), 0, Math.round(AppUtils.dpToPxByDensity(context, 5)));
                holder.backgroundLayout.setBackground(context.getResources().getDrawable(DrawableIds.shape_bg_gray_rounded_gray_rect_border));
            }

        } else {
            // Unselected rows hide the label. The current week gets a pink circle with white text;
            // other weeks get gray text without a circle.
            if (index == currentWeekIndex) {
                holder.weekNumber.setBackground(context.getResources().getDrawable(DrawableIds.circle_pink));
                holder.weekNumber.setTextColor(context.getResources().getColor(ColorResources.white));


            } else {
                holder.weekNumber.setBackground(null);
                holder.weekNumber.setTextColor(context.getResources().getColor(ColorResources.gray400));
            }


            holder.backgroundLayout.setBackground(null);
            holder.backgroundLayout.setPadding(Math.round(AppUtils.dpToPxByDensity(context, 4)), Math.round(AppUtils.dpToPxByDensity(context, 4)), Math.round(AppUtils.dpToPxByDensity(context, 4)), Math.round(AppUtils.dpToPxByDensity(context, 4)));


            holder.weekNumber.setTextSize(16);
            holder.weekLabel.setText("");
            holder.weekLabel.setVisibility(View.GONE);

        }

    }

    @Override
    public WeekViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_pregnancy_guide_week, parent, false);
        WeekViewHolder holder = new WeekViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int index) {
        bindWeek((WeekViewHolder) holder, index);
    }

    public void setCurrentWeekIndex(int currentWeekIndex) {
        this.currentWeekIndex = currentWeekIndex;
    }

    public void setSelectedWeek(int selectedWeek) {
        // Only a change triggers updates: moving from 3 to 7 rebinds rows 3 and 7, and setting 7
        // again does nothing.
        if (this.selectedWeek != selectedWeek) {
            int lastSelectedWeek = this.selectedWeek;
            this.selectedWeek = selectedWeek;
            notifyItemChanged(lastSelectedWeek);
            notifyItemChanged(selectedWeek);
        }
    }

    public void setWeeks(ArrayList weeks) {
        // notifyDataSetChanged rebinds every row, which also applies a currentWeekIndex set just
        // before.
        this.weeks = weeks;
        notifyDataSetChanged();
    }
}
