/*
 * Shows a horizontal RecyclerView of diet-plan weeks as rounded cards, enlarging numeric words in
 * each week name. The selected card is filled pink with white text. No card is highlighted until a
 * click or setSelectedPosition sets the shared selected index, which bindItem reads on every bind.
 * A click stores the position, rebinds all rows and then reports the position to the
 * OnItemClickListener.
 */
package app.dietplan;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import eltalia.commonlibrary.app.utils.LayoutUtils;
import eltalia.parenting.network.model.DietPlan.WeekModelHorizontalRecycle;

import java.util.ArrayList;

import app.resources2.ColorResources;
import app.resources2.DrawableIds;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;

public class DietWeekAdapter extends RecyclerView.Adapter {
    Context context;
    int weekCount;
    int clickedPosition;
    OnItemClickListener listener;
    private ArrayList items;
    private final String tag = "HorizontalAdapter";
    /**
     * -1 matches no row, so nothing starts highlighted.
     */
    private int selectedPosition = -1;
    int spanCount = 1;

    public DietWeekAdapter(ArrayList items, Context context, int weekCount, OnItemClickListener listener) {
        this.context = context;
        this.listener = listener;
        this.weekCount = weekCount;
        this.items = items;
    }

    @Override
    public WeekViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.horizontal_diet_plan_week_list_item, parent, false);


        return new WeekViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {


        WeekViewHolder viewHolder = (WeekViewHolder) holder;

        bindItem(viewHolder, position);


    }

    public void bindItem(final WeekViewHolder MyViewHolder, final int position) {


        // Words come from the trimmed name, the same text the spans are set on, so offsets match.
        String items[] = ((WeekModelHorizontalRecycle) this.items.get(position)).getWeekName().trim().split(" ");


        SpannableString spannable = new SpannableString(((WeekModelHorizontalRecycle) this.items.get(position)).getWeekName().trim());


        // Start offsets add the earlier word lengths plus one space each; in "Week 12", the word
        // "12" covers 5 to 7 and gets the 1.1x span.
        int startOffset = 0;
        for (int i = 0; i < items.length; i++) {

            String item = items[i];
            // An empty word from doubled spaces gets no span but still adds one to later offsets,
            // keeping the spans on the right characters.
            if (item != null && item.trim().length() > 0) {
                startOffset = 0;
                for (int j = 0; j < i; j++) {
                    startOffset += items[j].length() + 1;
                }

                try {
                    int pos = Integer.parseInt(items[i]);
                    // numeric words are drawn slightly larger
                    spannable.setSpan(new RelativeSizeSpan(1.1f), startOffset, startOffset + items[i].length(), 0);
                } catch (NumberFormatException e) {
                    // Words Integer.parseInt rejects still get a span, at unchanged 1x size.
                    spannable.setSpan(new RelativeSizeSpan(1), startOffset, startOffset + items[i].length(), 0);
                }

            }
        }


        MyViewHolder.titleView.setText(spannable);


        LayoutUtils.setWidthAndHeightByRatio(context, MyViewHolder.imageView, 4.5f, 100f);

        // The selected card gets a pink background drawable and a pink card color, with white
        // medium text; the others use the plain rounded drawable with gray regular text.
        if (selectedPosition == position) {
            MyViewHolder.cardView.setBackgroundResource(DrawableIds.card_bottom_right_shadow_with_full_radius_pink_background);
            MyViewHolder.cardView.setCardBackgroundColor(ContextCompat.getColor(context, ColorResources.comm_pink));
            MyViewHolder.titleView.setTextColor(ContextCompat.getColor(context, ColorResources.white));
            MyViewHolder.titleView.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Medium.ttf"));
        } else {
            MyViewHolder.cardView.setBackgroundResource(DrawableIds.card_bottom_right_shadow_with_full_radius);
            MyViewHolder.titleView.setTextColor(ContextCompat.getColor(context, ColorResources.gray700));
            MyViewHolder.titleView.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Regular.ttf"));
        }

        // The last-item test comes first, so a single card shows only the trailing spacer.
        if (position == getItemCount() - 1) {
            MyViewHolder.firstSpace.setVisibility(View.GONE);
            MyViewHolder.lastSpace.setVisibility(View.VISIBLE);
        } else if (position == 0) {
            MyViewHolder.firstSpace.setVisibility(View.VISIBLE);
            MyViewHolder.lastSpace.setVisibility(View.GONE);
        } else {
            MyViewHolder.firstSpace.setVisibility(View.GONE);
            MyViewHolder.lastSpace.setVisibility(View.GONE);
        }
    }


    public class WeekViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        ImageView imageView;
        CardView cardView;
        View lastSpace;

        View firstSpace;

        public WeekViewHolder(View view) {
            super(view);

            titleView = (TextView) view
                    .findViewById(ViewIds.tvWeek);
            imageView = (ImageView) view.findViewById(ViewIds.ivImage);
            cardView = (CardView) view.findViewById(ViewIds.card_background);
            lastSpace = view.findViewById(ViewIds.lastItemSpace);
            firstSpace = view.findViewById(ViewIds.firstItemSpace);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The selection is stored before notifyDataSetChanged so every rebound row
                    // reads it, and the listener is called last.
                    int clickPosition = getAdapterPosition();
                    clickedPosition = clickPosition;
                    selectedPosition = clickPosition;
                    notifyDataSetChanged();
                    listener.onItemClick(clickPosition);

                }
            });
        }
    }

    /**
     * Only the previous and new rows are rebound; passing the current selection does nothing.
     */
    public void setSelectedPosition(int position) {
        if (selectedPosition != position) {
            int prevSelectedPosition = selectedPosition;
            selectedPosition = position;

            notifyItemChanged(prevSelectedPosition);
            notifyItemChanged(position);
        }
    }
}
