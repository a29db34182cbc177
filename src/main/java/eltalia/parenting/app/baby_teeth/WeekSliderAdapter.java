/*
 * Binds a RecyclerView of age cells, where each cell shows an item's age and, depending on its
 * state, its tile text. Each bind depends on three inputs. The first is selectedPosition, which
 * starts at 0 and changes through setSelectedPosition. The second is currentPosition, set by the
 * constructor or setCurrentPosition. The third is the slider state from setSliderState. bindItem
 * combines these with login and child data from UserProfileManager. setSliderState and
 * setCurrentPosition do not notify the adapter, so callers must rebind the affected cells
 * themselves. A click only reports the position and its "age tile" label to the listener.
 */
package eltalia.parenting.app.baby_teeth;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.parenting.network.model.baby_tooth.ModelAgeSlider;

import java.util.ArrayList;

import app.config4.UserProfileManager;

import app.resources2.ColorResources;
import app.resources2.DrawableIds;
import app.resources2.ViewIds;
import app.resources2.LayoutIds;
import app.resources2.StringIds;

public class WeekSliderAdapter extends RecyclerView.Adapter<WeekSliderAdapter.WeekViewHolder> {
    private final Context context;
    private final ArrayList<ModelAgeSlider> items;
    /**
     * The cell for the child's present age; when it is not also selected, bindItem draws it as a
     * pink circle or as plain gray text.
     */
    private int currentPosition;

    /**
     * Starts at 0, so the first cell shows the selected look until setSelectedPosition moves it.
     */
    private int selectedPosition = 0;
    /**
     * Together with isMonths and showPlaceholder, copied in by setSliderState; bindItem checks it
     * against 6..12 when isMonths is true, and against 144 otherwise.
     */
    private int sliderValue;
    private boolean isMonths, showPlaceholder;
    private final OnItemClickListener listener;
    /**
     * When true, the selected cell never gets the pink current-age look, even if it is also the
     * current position.
     */
    private final boolean isReadOnly;
    private String lastLabel = "";


    public interface OnItemClickListener {
        void onItemClick(int position, String selectedValue);
    }

    /**
     * The list reference is kept as given, so later changes to it show on the next bind;
     * selectedPosition still starts at 0 whatever currentPosition is.
     */
    public WeekSliderAdapter(ArrayList<ModelAgeSlider> items, Context context, OnItemClickListener listener, int currentPosition, boolean isReadOnly) {
        this.items = items;
        this.context = context;
        this.listener = listener;
        this.currentPosition = currentPosition;
        this.isReadOnly = isReadOnly;
    }

    @Override
    public WeekViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.item_fetus_week, parent, false);

        return new WeekViewHolder(view);
    }

    @Override
    public void onBindViewHolder(WeekViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class WeekViewHolder extends RecyclerView.ViewHolder {
        TextView weekLabel, weekSubtitle;
        LinearLayout backgroundLayout, rootLayout;
        float subtitleTextSize;
        int subtitleGravity;

        public WeekViewHolder(View itemView) {
            super(itemView);
            weekLabel = itemView.findViewById(ViewIds.tvWeek);
            weekSubtitle = itemView.findViewById(ViewIds.tvWeekText);
            // The subtitle's size and gravity are captured once from the inflated layout. bindItem
            // uses them to restore a recycled view that an earlier bind shrank to 7 and centered.
            subtitleTextSize = weekSubtitle.getTextSize();
            subtitleGravity = weekSubtitle.getGravity();
            backgroundLayout = itemView.findViewById(ViewIds.llBackground);
            rootLayout = itemView.findViewById(ViewIds.llRootLayout);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the clicked position and an "age tile" label, the same format as
                    // getItemLabel; selection is not changed here.
                    int position = getAdapterPosition();
                    listener.onItemClick(position, items.get(position).getAge() + " " + items.get(position).getTile());
                }
            });
        }
    }

    /**
     * Returns "age tile" for a position in range and stores it in lastLabel. A position at or past
     * the end gives "", and a negative one throws inside the try and also ends with "".
     */
    public String getItemLabel(int position) {

        try {
            if (position < items.size()) {
                lastLabel = (items.get(position).getAge() + " " + items.get(position).getTile());
                return lastLabel;
            } else {
                return "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public void bindItem(WeekViewHolder holder, int position) {

        // The first cell gets 10dp of left padding and the last gets 10dp of right padding. With
        // one item, only the left padding applies because the first test wins. Middle cells reset
        // to zero because recycled views can keep edge padding.
        if (position == 0) {
            holder.rootLayout.setPadding(Math.round(AppUtils.dpToPxByDensity(context, 10)), 0, 0, 0);
        } else if (position == items.size() - 1) {
            holder.rootLayout.setPadding(0, 0, Math.round(AppUtils.dpToPxByDensity(context, 10)), 0);
        } else {
            holder.rootLayout.setPadding(0, 0, 0, 0);
        }
        holder.weekLabel.setText(String.format("%s", items.get(position).getAge()));
        // Original subtitle size and gravity are restored before any branch below changes them for
        // this bind.
        holder.weekSubtitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.subtitleTextSize);
        holder.weekSubtitle.setGravity(holder.subtitleGravity);

        // Three cases follow: the selected cell, the current cell when not selected, and every
        // other cell.
        if (position == selectedPosition) {
            // This gate passes when the user is logged in and the non-expected-children list is
            // null or non-empty; otherwise the selected cell always gets the plain gray bordered
            // box with its tile.
            if (UserProfileManager.getInstance(context).isLoggedIn() && (UserProfileManager.getInstance(context).getNonExpectedChildren() == null || UserProfileManager.getInstance(context).getNonExpectedChildren().size() != 0)) {
                if (position == currentPosition && !isReadOnly) {
                    // Current age: 6 to 12 months, or under 144 in the other unit, is highlighted in pink
                    if ((isMonths && sliderValue <= 12 && isMonths && sliderValue >= 6) || (!isMonths && sliderValue < 144)) {

                        holder.backgroundLayout.setPadding(0, Math.round(AppUtils.dpToPxByDensity(context, 2)), 0, Math.round(AppUtils.dpToPxByDensity(context, 2)));
                        holder.backgroundLayout.setBackground(context.getResources().getDrawable(DrawableIds.shape_bg_pink_rounded_light_pink_bg_rect_border));
                        holder.weekLabel.setTextColor(context.getResources().getColor(ColorResources.gray800));
                        holder.weekLabel.setTextSize(18);
                        holder.weekLabel.setBackground(null);
                        holder.weekSubtitle.setGravity(Gravity.CENTER_HORIZONTAL);
                        // Position 0 looks for "Year" in the tile and other positions look for
                        // "Years"; for example, a tile reading "Year" at position 3 shows the
                        // current-month text.
                        if (position == 0) {
                            //first position as years/Months
                            holder.weekSubtitle.setTextSize(7);

                            if (items.get(position).getTile() != null && items.get(position).getTile().length() > 0
                                    && items.get(position).getTile().contains("Year")) {
                                holder.weekSubtitle.setText(context.getString(StringIds.common_current_year));
                            } else {
                                holder.weekSubtitle.setText(context.getString(StringIds.common_current_month));
                            }
                        } else {
                            holder.weekSubtitle.setTextSize(7);
                            if (items.get(position).getTile() != null && items.get(position).getTile().length() > 0
                                    && items.get(position).getTile().contains("Years")) {
                                holder.weekSubtitle.setText(context.getString(StringIds.common_current_year));
                            } else {
                                holder.weekSubtitle.setText(context.getString(StringIds.common_current_month));
                            }

                        }
                    } else {
                        // Outside that range the selected current cell keeps the gray bordered box
                        // with its tile, the same look as a selected cell that is not current.
                        holder.backgroundLayout.setPadding(0, Math.round(AppUtils.dpToPxByDensity(context, 5)), 0, Math.round(AppUtils.dpToPxByDensity(context, 5)));
                        holder.backgroundLayout.setBackground(context.getResources().getDrawable(DrawableIds.shape_bg_gray_rounded_gray_rect_border));
                        holder.weekLabel.setTextColor(context.getResources().getColor(ColorResources.gray800));
                        holder.weekLabel.setTextSize(18);
                        holder.weekLabel.setBackground(null);
                        holder.weekSubtitle.setText(items.get(position).getTile());
                    }

                    holder.weekSubtitle.setVisibility(View.VISIBLE);
                } else {
                    holder.backgroundLayout.setPadding(0, Math.round(AppUtils.dpToPxByDensity(context, 5)), 0, Math.round(AppUtils.dpToPxByDensity(context, 5)));
                    holder.backgroundLayout.setBackground(context.getResources().getDrawable(DrawableIds.shape_bg_gray_rounded_gray_rect_border));
                    holder.weekLabel.setTextColor(context.getResources().getColor(ColorResources.gray800));
                    holder.weekLabel.setTextSize(18);
                    holder.weekLabel.setBackground(null);
                    holder.weekSubtitle.setText(items.get(position).getTile());
                    holder.weekSubtitle.setVisibility(View.VISIBLE);
                }
            } else {
                holder.backgroundLayout.setPadding(0, Math.round(AppUtils.dpToPxByDensity(context, 5)), 0, Math.round(AppUtils.dpToPxByDensity(context, 5)));
                holder.backgroundLayout.setBackground(context.getResources().getDrawable(DrawableIds.shape_bg_gray_rounded_gray_rect_border));
                holder.weekLabel.setTextColor(context.getResources().getColor(ColorResources.gray800));
                holder.weekLabel.setTextSize(18);
                holder.weekLabel.setBackground(null);
                holder.weekSubtitle.setText(items.get(position).getTile());
                holder.weekSubtitle.setVisibility(View.VISIBLE);
            }
            holder.itemView.invalidate();

        } else if (position == currentPosition) {

            // The second part requires !isMonths, so the months range never applies here; the pink
            // path needs !isMonths, showPlaceholder and sliderValue under 144. Example: isMonths
            // true with sliderValue 8 falls through to the plain gray400 label.
            if (((isMonths && sliderValue <= 12 && isMonths && sliderValue >= 6) || (!isMonths && sliderValue < 144)) && (!isMonths && showPlaceholder)) {
                holder.backgroundLayout.setBackground(null);
                holder.backgroundLayout.setPadding(0, 0, 0, 0);
                // The same login and children gate as for the selected cell; when it passes, the
                // current cell is a pink circle with white size-16 text and a hidden subtitle.
                if (UserProfileManager.getInstance(context).isLoggedIn() && (UserProfileManager.getInstance(context).getNonExpectedChildren() == null || UserProfileManager.getInstance(context).getNonExpectedChildren().size() != 0)) {
                    holder.weekLabel.setBackground(context.getResources().getDrawable(DrawableIds.circle_pink));
                    holder.weekLabel.setVisibility(View.VISIBLE);
                    holder.weekLabel.setTextSize(16);
                    holder.weekLabel.setTextColor(context.getResources().getColor(ColorResources.white));
                    holder.weekSubtitle.setVisibility(View.GONE);
                    holder.weekSubtitle.setText("");
                } else {
                    holder.weekLabel.setBackground(null);
                    holder.backgroundLayout.setBackground(null);
                    holder.backgroundLayout.setPadding(0, 0, 0, 0);
                    holder.weekLabel.setBackground(null);

                    holder.weekLabel.setTextColor(context.getResources().getColor(ColorResources.gray400));
                    holder.weekLabel.setTextSize(16);
                    holder.weekSubtitle.setText("");
                    holder.weekSubtitle.setVisibility(View.GONE);
                }
            } else {
                holder.weekLabel.setBackground(null);
                holder.backgroundLayout.setBackground(null);
                holder.backgroundLayout.setPadding(0, 0, 0, 0);
                holder.weekLabel.setBackground(null);
                holder.weekLabel.setTextColor(context.getResources().getColor(ColorResources.gray400));
                holder.weekLabel.setTextSize(16);
                holder.weekSubtitle.setText("");
                holder.weekSubtitle.setVisibility(View.GONE);
            }

        } else {
            // An index of 45 or more, with sliderValue over 144, gets the bordered box and tile
            // even when not selected. A value of exactly 144, or any index below 45, gets the
            // plain label. Example: sliderValue 150 gives a box at position 50 and plain text at
            // position 44.
            if (position >= 45 && sliderValue > 144) {

                holder.backgroundLayout.setPadding(0, Math.round(AppUtils.dpToPxByDensity(context, 5)), 0, Math.round(AppUtils.dpToPxByDensity(context, 5)));
                holder.backgroundLayout.setBackground(context.getResources().getDrawable(DrawableIds.shape_bg_gray_rounded_gray_rect_border));
                holder.weekLabel.setTextColor(context.getResources().getColor(ColorResources.gray800));
                holder.weekLabel.setTextSize(18);
                holder.weekLabel.setBackground(null);
                holder.weekSubtitle.setText(items.get(position).getTile());
                holder.weekSubtitle.setVisibility(View.VISIBLE);
            } else {
                holder.weekLabel.setBackground(null);
                holder.backgroundLayout.setBackground(null);
                holder.backgroundLayout.setPadding(0, 0, 0, 0);
                holder.weekLabel.setBackground(null);

                holder.weekLabel.setTextColor(context.getResources().getColor(ColorResources.gray400));
                holder.weekLabel.setTextSize(16);
                holder.weekSubtitle.setText("");
                holder.weekSubtitle.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Only stores the values; nothing is redrawn until cells are rebound, for example by
     * setSelectedPosition or a notify from the caller.
     */
    public void setSliderState(int sliderValue, boolean isMonths, boolean showPlaceholder) {
        this.sliderValue = sliderValue;
        this.isMonths = isMonths;
        this.showPlaceholder = showPlaceholder;
    }

    /**
     * No notify either, so the old and new current cells keep their look until they are rebound.
     */
    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    /**
     * Setting the same position does nothing; otherwise only the old and new rows are rebound, so
     * just those two cells change look.
     */
    public void setSelectedPosition(int position) {
        if (selectedPosition != position) {
            int oldPos = selectedPosition;
            selectedPosition = position;
            notifyItemChanged(oldPos);
            notifyItemChanged(selectedPosition);
        }
    }
}
