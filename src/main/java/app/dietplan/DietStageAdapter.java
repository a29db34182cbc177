/*
 * Shows a horizontal RecyclerView of diet stages, each card with a title whose numeric words are
 * enlarged, a stage image and a highlight for the selected card. The selected index is shared
 * state. The constructor seeds it from a 1-based string, and a card click or setSelectedPosition
 * changes it. Each bind reads it to choose the pink or gray style. A click updates the selection,
 * rebinds every row and then tells the OnItemClickListener the position. Images are loaded from a
 * name built from the position and category, with a random placeholder color meanwhile.
 */
package app.dietplan;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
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

import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.LayoutUtils;
import eltalia.parenting.network.model.DietPlan.ModelHorizontalRecycle;

import java.util.ArrayList;
import java.util.Random;

import app.address.ImageLoader;
import app.config4.CommunityUrls;
import app.resources2.ArrayIds;
import app.resources2.ColorResources;
import app.resources2.DrawableIds;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;

public class DietStageAdapter extends RecyclerView.Adapter {
    Context context;
    int clickedPosition;
    OnItemClickListener listener;
    private ArrayList items;
    Random random;
    /**
     * Set in bindItem just before bindImage reads it, so those two calls must keep that order.
     */
    int colorIndex;
    int[] placeholderColors;

    private final String tag = "HorizontalAdapter";
    /**
     * A 0-based index; a card is highlighted only when its bound position equals this value.
     */
    private int selectedPosition = 0;
    int monthIndex = 1;
    String category = "";

    public DietStageAdapter(ArrayList items, Context context, String value, String category, OnItemClickListener listener) {


        // value is 1-based: "" or anything parsing to 0 selects the first card, while "3" selects
        // index 2.
        if (value.equalsIgnoreCase("") || AppUtils.parseIntSafe(value) == 0) {
            selectedPosition = 0;
        } else {
            selectedPosition = AppUtils.parseIntSafe(value) - 1;
        }

        this.items = items;
        this.context = context;
        this.listener = listener;
        random = new Random();
        // Read once; bindItem picks indexes 0 to 14 from this array, so it must hold at least 15
        // colors.
        placeholderColors = this.context.getResources()
                .getIntArray(ArrayIds.place_holder_colors);
        this.category = category;
    }

    @Override
    public StageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.horizontal_diet_stage_list_item, parent, false);
        return new StageViewHolder(v);
    }

    @Override
    public int getItemCount() {

        return items.size();

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        StageViewHolder viewHolder = (StageViewHolder) holder;
        bindItem(viewHolder, position);


    }

    public void bindItem(final StageViewHolder MyViewHolder, final int position) {


        String hello_everyone = context.getResources().getString(StringIds.comm_diet_plan_hello_everyone);


        // Words come from the trimmed name, the same string the spans are set on, so the offsets
        // line up.
        String items[] = ((ModelHorizontalRecycle) this.items.get(position)).getName().trim().split(" ");


        // Build our span
        SpannableString spannable = new SpannableString(((ModelHorizontalRecycle) this.items.get(position)).getName().trim());


        // Each word starts at the sum of the earlier word lengths plus one per space; in "Month
        // 6", the word "6" starts at 5 + 1 = 6 and spans 6 to 7.
        int startOffset = 0;
        for (int i = 0; i < items.length; i++) {

            String item = items[i];
            // Two spaces in a row produce an empty word, which gets no span but still adds its one
            // space to later offsets, so they stay aligned.
            if (item != null && item.trim().length() > 0) {
                startOffset = 0;
                for (int j = 0; j < i; j++) {
                    startOffset += items[j].length() + 1;
                }

                try {
                    // Only whether parsing succeeds matters: a word Integer.parseInt accepts gets
                    // the 1.1x span, any other word a 1x span in the catch.
                    int pos = Integer.parseInt(items[i]);
                    // numeric words are drawn slightly larger
                    spannable.setSpan(new RelativeSizeSpan(1.1f), startOffset, startOffset + items[i].length(), 0);
                } catch (NumberFormatException e) {
                    spannable.setSpan(new RelativeSizeSpan(1), startOffset, startOffset + items[i].length(), 0);
                }

            }
        }


        MyViewHolder.titleView.setText(spannable);

        LayoutUtils.setWidthAndHeightByRatio(context, MyViewHolder.imageView, 4.5f, 1.435f);

        // nextInt(15) yields 0 to 14 and goes into the shared field that bindImage reads next.
        colorIndex = random.nextInt(15);
        MyViewHolder.bindImage(position);


        // The selected card gets a pink border with pink medium text; the others get a plain
        // shadow with gray regular text.
        if (selectedPosition == position) {

            MyViewHolder.cardView.setBackgroundResource(DrawableIds.card_bottom_right_shadow_with_pink_border);
            MyViewHolder.titleView.setTextColor(ContextCompat.getColor(context, ColorResources.comm_pink));
            MyViewHolder.titleView.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Medium.ttf"));

        } else {
            MyViewHolder.cardView.setBackgroundResource(DrawableIds.card_bottom_right_shadow);
            MyViewHolder.titleView.setTextColor(ContextCompat.getColor(context, ColorResources.gray400));
            MyViewHolder.titleView.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Regular.ttf"));
        }

        // The last-item test runs first, so a one-item list shows only the trailing spacer, never
        // the leading one.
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


    public class StageViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        ImageView imageView;
        CardView cardView;
        View lastSpace;

        View firstSpace;

        public StageViewHolder(View view) {
            super(view);

            titleView = (TextView) view
                    .findViewById(ViewIds.tvTitle);
            cardView = (CardView) view.findViewById(ViewIds.card_background);
            lastSpace = view.findViewById(ViewIds.lastItemSpace);
            firstSpace = view.findViewById(ViewIds.firstItemSpace);
            imageView = (ImageView) view.findViewById(ViewIds.ivImage);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the adapter is
                    // updating; such a click is ignored.
                    int clickPosition = getAdapterPosition();
                    if (clickPosition == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // The selection changes before notifyDataSetChanged so every rebound row sees
                    // the new highlight, and the listener is told last.
                    clickedPosition = clickPosition;
                    selectedPosition = clickPosition;
                    notifyDataSetChanged();
                    listener.onItemClick(clickPosition);

                }
            });
        }


        /**
         * The image name comes from the position: in the "communitydietplan" category (any case),
         * position 0 gives "6month.png"; otherwise it gives "1monthmom.png". Either is appended to
         * the diet plan image base URL.
         */
        public void bindImage(final int position) {


            if (category.equalsIgnoreCase("communitydietplan")) {
                monthIndex = position + 6;
                ImageLoader.loadBitmapDrawable(CommunityUrls.getInstance().getDietPlanImageUrl() + monthIndex + "month" + ".png", imageView, new ColorDrawable(placeholderColors[colorIndex]), tag);
            } else {
                monthIndex = position + 1;
                ImageLoader.loadBitmapDrawable(CommunityUrls.getInstance().getDietPlanImageUrl() + monthIndex + "monthmom" + ".png", imageView, new ColorDrawable(placeholderColors[colorIndex]), tag);
            }


        }
    }

    /**
     * Rebinds only the old and new rows instead of the whole list, and does nothing if position is
     * already selected.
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
