/*
 * Binds a horizontal list of named items, with views chosen by position: the engine view only on
 * the first row, the link view on all but the last, and a leading or trailing space at the two
 * ends. selectedPosition holds one selected row. A row click sets it, rebinds every row and
 * reports the position to the listener, while updateSelection rebinds only the old and new rows.
 * When the context is ActivityVaccinationViewDeatail, a dose-count badge is also styled by that
 * activity's doseFilter.
 */
package app.growthchart;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.resources2.ColorResources;
import app.resources2.DrawableIds;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import eltalia.parenting.app.vaccination.ActivityVaccinationViewDeatail;
import eltalia.parenting.network.model.vaccination.ModelHorizontalRecycle;

import java.util.ArrayList;

public class HorizontalTrainAdapter extends RecyclerView.Adapter {
    private final String tag = "HorizontalAdapter";
    /**
     * Called without a null check on every row click, so it must be non-null.
     */
    OnItemClickListener listener;
    Context context;
    int lastClickedPosition;
    /**
     * Held by reference, so the caller's list is what counting and binding read; changes need a
     * notify call before they appear.
     */
    private ArrayList<ModelHorizontalRecycle> items;
    /**
     * False until enableClearOnDetach is called; after that, detached holders lose their click
     * listener until they are attached again.
     */
    private boolean clearOnDetach;
    /**
     * Starts at 0, so the first row is highlighted before any click.
     */
    private int selectedPosition = 0;

    public HorizontalTrainAdapter(ArrayList<ModelHorizontalRecycle> items, Context context, OnItemClickListener listener) {
        clearOnDetach = false;
        this.items = items;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public TrainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater
                .from(parent.getContext())
                .inflate(LayoutIds.horizontal_train_list_item, parent, false);
        return new TrainViewHolder(v);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        onDetachViewHolder((TrainViewHolder) holder);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // Sets the holder's kept listener again, undoing any clear made on detach.
        super.onViewAttachedToWindow(holder);
        ((TrainViewHolder) holder).restoreClickListener();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder((TrainViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void enableClearOnDetach() {
        this.clearOnDetach = true;
    }

    public void onBindViewHolder(TrainViewHolder viewHolder, int position) {
        if (position == 0) {
            viewHolder.engineLayout.setVisibility(View.VISIBLE);
        } else {
            viewHolder.engineLayout.setVisibility(View.GONE);
        }
        // The trimmed name is split on single spaces. Each word's start offset is the sum of the
        // earlier word lengths plus one separator each, so in "Dose 12 months" the word "12"
        // starts at 4 + 1 = 5 and spans 5 to 7.
        String[] split = items.get(position).getName().trim().split(" ");
        SpannableString str = new SpannableString(items.get(position).getName().trim());
        for (int i = 0; i < split.length; i++) {
            String word = split[i];
            // Empty pieces from repeated spaces are skipped, but they still count in later
            // offsets, which keeps the spans aligned with the text.
            if (word != null && word.trim().length() > 0) {
                int start = 0;
                for (int j = 0; j < i; j++) {
                    start = start + split[j].length() + 1;
                }

                // numeric words are drawn slightly larger
                try {
                    // Only whether parseInt succeeds matters; any word it rejects, including
                    // numbers outside the int range, falls to the catch and keeps size 1.
                    Integer.parseInt(split[i]);
                    str.setSpan(new RelativeSizeSpan(1.1f), start, start + split[i].length(), 0);
                } catch (NumberFormatException nfe) {
                    str.setSpan(new RelativeSizeSpan(1f), start, start + split[i].length(), 0);
                }

            }
        }

        viewHolder.titleView.setText(str);

        // Both branches set the card, the text colour and both wheels, so a recycled holder never
        // keeps the previous row's look.
        if (selectedPosition == position) {
            viewHolder.cardView.setBackgroundResource(DrawableIds.train_background);
            viewHolder.titleView.setTextColor(ContextCompat.getColor(context, ColorResources.white));
            viewHolder.wheelOneView.setBackgroundResource(DrawableIds.drawable_wheel_bag_circle_pink);
            viewHolder.wheelTwoView.setBackgroundResource(DrawableIds.drawable_wheel_bag_circle_pink);
        } else {
            viewHolder.cardView.setBackgroundResource(DrawableIds.train_background_white);
            viewHolder.titleView.setTextColor(ContextCompat.getColor(context, ColorResources.gray800));
            viewHolder.wheelOneView.setBackgroundResource(DrawableIds.drawable_wheel_bag_circle_white);
            viewHolder.wheelTwoView.setBackgroundResource(DrawableIds.drawable_wheel_bag_circle_white);
        }

        if (position == (getItemCount() - 1)) {
            viewHolder.linkView.setVisibility(View.GONE);
        } else {
            viewHolder.linkView.setVisibility(View.VISIBLE);
        }

        // The last-row test comes first, so a list with a single item shows only the trailing
        // space.
        if (position == (getItemCount() - 1)) {
            viewHolder.firstSpaceView.setVisibility(View.GONE);
            viewHolder.lastSpaceView.setVisibility(View.VISIBLE);
        } else if (position == 0) {
            viewHolder.firstSpaceView.setVisibility(View.VISIBLE);
            viewHolder.lastSpaceView.setVisibility(View.GONE);
        } else {
            viewHolder.firstSpaceView.setVisibility(View.GONE);
            viewHolder.lastSpaceView.setVisibility(View.GONE);
        }

        // In any other context the badge's visibility and text are not touched.
        if (context instanceof ActivityVaccinationViewDeatail) {
            viewHolder.remainingCountView.setVisibility(View.VISIBLE);

            Drawable drawable = null;
            // SHOW_ALL hides the badge and leaves drawable null, so the background set below is
            // cleared. GIVEN, UPCOMING and OVERDUE keep the badge visible with green_circle,
            // yellow_circle or red_circle_train.
            switch (((ActivityVaccinationViewDeatail) context).doseFilter) {

                case SHOW_ALL:
                    viewHolder.remainingCountView.setVisibility(View.GONE);
                    break;
                case GIVEN:
                    drawable = context.getResources().getDrawable(DrawableIds.green_circle);
                    break;
                case UPCOMING:
                    drawable = context.getResources().getDrawable(DrawableIds.yellow_circle);

                    break;
                case OVERDUE:
                    drawable = context.getResources().getDrawable(DrawableIds.red_circle_train);
                    break;


            }
            viewHolder.remainingCountView.setBackground(drawable);
            // Joining the count to an empty string makes it text, so setText does not treat the
            // int as a resource ID.
            viewHolder.remainingCountView.setText("" + items.get(position).getDoseCount());
        }
    }

    /**
     * Clears the click listener only after enableClearOnDetach. The listener is set in the holder
     * constructor and set again when the holder is attached.
     */
    public void onDetachViewHolder(TrainViewHolder viewHolder) {
        // super is called last, so the base detach handling runs whether or not the listener was
        // cleared.
        if (this.clearOnDetach) {
            viewHolder.clearClickListener();
        }
        super.onViewDetachedFromWindow(viewHolder);
    }

    /**
     * Selecting the current position does nothing. Moving the selection from 0 to 3 rebinds only
     * rows 0 and 3.
     */
    public void updateSelection(int pos) {

        if (selectedPosition != pos) {
            int prevSelectedPosition = selectedPosition;
            selectedPosition = pos;
            notifyItemChanged(prevSelectedPosition);
            notifyItemChanged(pos);
        }

    }

    /**
     * Looks up every child view once and keeps a single click listener for the holder's lifetime,
     * so restoreClickListener can attach the same instance again after clearClickListener.
     */
    public class TrainViewHolder extends RecyclerView.ViewHolder {
        TextView remainingCountView;
        TextView titleView;
        TextView wheelOneView;
        TextView wheelTwoView;
        LinearLayout engineLayout;
        CardView cardView;
        View linkView;
        View lastSpaceView;
        View firstSpaceView;
        private View.OnClickListener clickListener;


        public TrainViewHolder(View itemView) {
            super(itemView);


            engineLayout = (LinearLayout) itemView.findViewById(ViewIds.llTrainEngine);
            remainingCountView = (TextView) itemView.findViewById(ViewIds.tvTrainRemainingCnt);
            titleView = (TextView) itemView.findViewById(ViewIds.tvTrainTitle);
            wheelOneView = (TextView) itemView.findViewById(ViewIds.txtWheelOne);
            wheelTwoView = (TextView) itemView.findViewById(ViewIds.txtWheelTwo);
            cardView = (CardView) itemView.findViewById(ViewIds.card_background);
            linkView = itemView.findViewById(ViewIds.trainLinkView);
            lastSpaceView = itemView.findViewById(ViewIds.lastItemSpace);
            firstSpaceView = itemView.findViewById(ViewIds.firstItemSpace);
            clickListener = new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Sets the selection directly and rebinds all rows before reporting the
                    // position.
                    int pos = getAdapterPosition();
                    lastClickedPosition = pos;
                    selectedPosition = pos;
                    notifyDataSetChanged();
                    listener.onItemClick(pos);

                }
            };
            itemView.setOnClickListener(clickListener);
        }

        private void restoreClickListener() {
            if (this.itemView != null) {
                itemView.setOnClickListener(clickListener);
            }
        }

        public void clearClickListener() {
            if (this.itemView != null) {
                itemView.setOnClickListener((View.OnClickListener) null);
            }
        }

    }
}
