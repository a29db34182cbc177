/*
 * Feeds a RecyclerView with the lower-pay rows of a DashboardData, one card per item with a title,
 * a valid-answer figure and an earned figure. Each holder records its text colors, sizes and card
 * margins when it is created. bindItem fills the texts and then styles the row by position. The
 * last row gets gray text at size 14 and zero margins, and every other bind writes the recorded
 * values back, so a holder reused after showing the last row returns to its inflated look.
 */
package eltalia.parenting.app.mom_panel_dashboard;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.resources2.ColorResources;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import eltalia.commonlibrary.app.utils.RobotoTextView;

import java.util.ArrayList;

public class LowerPayAdapter extends RecyclerView.Adapter {


    private DashboardData dashboardData;
    /**
     * Raw list of DashboardData.LowerPayItem elements cast in bindItem; updateData can make it
     * null, which getItemCount reports as 0 rows.
     */
    ArrayList items = null;
    private Context context;

    public LowerPayAdapter(Context context, DashboardData dashboardData) {

        this.context = context;
        this.dashboardData = dashboardData;
        // Null data or a null list both fall back to an empty list, giving 0 rows.
        if (dashboardData != null && dashboardData.getLowerPayItems() != null) {
            items = dashboardData.getLowerPayItems();
        } else {
            items = new ArrayList();
        }
    }

    @Override
    public LowerPayAdapter.LowerPayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.item_mompanel_dashboard_lower_pay, parent, false);
        return new LowerPayAdapter.LowerPayViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LowerPayAdapter.LowerPayViewHolder vh = (LowerPayAdapter.LowerPayViewHolder) holder;
        bindItem(vh, position);
    }

    @Override
    public int getItemCount() {
        if (items != null) {
            return items.size();
        }


        return 0;
    }

    /**
     * With two items, position 1 is gray and flush while position 0 gets the recorded styling;
     * with a single item, position 0 is the last row.
     */
    public void bindItem(LowerPayAdapter.LowerPayViewHolder vh, int position) {
        vh.titleText.setText(((DashboardData.LowerPayItem) items.get(position)).getTitle());
        vh.validAnswerText.setText(((DashboardData.LowerPayItem) items.get(position)).getValidAnswer());
        vh.earnedText.setText(((DashboardData.LowerPayItem) items.get(position)).getEarned());

        // last row: gray text and no card margins
        if (position==items.size()-1){
            vh.titleText.setTextColor(ContextCompat.getColor(context, ColorResources.gray700));
            vh.titleText.setTextSize(14);
            vh.validAnswerText.setTextColor(ContextCompat.getColor(context, ColorResources.gray700));
            vh.validAnswerText.setTextSize(14);
            vh.earnedText.setTextColor(ContextCompat.getColor(context, ColorResources.gray700));
            vh.earnedText.setTextSize(14);

             ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) vh.card.getLayoutParams();
             // The existing params are changed in place, so requestLayout is needed to measure the
             // card again.
             params.setMargins(0,0,0,0);
            vh.card.requestLayout();
        } else {
            vh.titleText.setTextColor(vh.titleColors);
            // The recorded sizes came from getTextSize in pixels, so they are restored with
            // COMPLEX_UNIT_PX.
            vh.titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, vh.titleSize);
            vh.validAnswerText.setTextColor(vh.validAnswerColors);
            vh.validAnswerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, vh.validAnswerSize);
            vh.earnedText.setTextColor(vh.earnedColors);
            vh.earnedText.setTextSize(TypedValue.COMPLEX_UNIT_PX, vh.earnedSize);
            // Unlike the last-row branch, this restore runs on every non-last bind, even for a
            // holder that was never gray, where it simply re-applies the same values.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) vh.card.getLayoutParams();
            params.setMargins(vh.cardMargins[0], vh.cardMargins[1], vh.cardMargins[2], vh.cardMargins[3]);
            vh.card.requestLayout();
        }
    }


    /**
     * Replaces the list and redraws every row; a null argument empties the adapter.
     */
    public void updateData(DashboardData dashboardData) {
        if (dashboardData != null) {
            items = dashboardData.getLowerPayItems();
        } else {
            items = new ArrayList();
        }
        notifyDataSetChanged();
    }



    /**
     * Holds the row's views and their styling as inflated, which bindItem reads back for every
     * non-last row.
     */
    class LowerPayViewHolder extends RecyclerView.ViewHolder {

        RobotoTextView titleText, validAnswerText, earnedText;
        CardView card;
        ColorStateList titleColors, validAnswerColors, earnedColors;
        float titleSize, validAnswerSize, earnedSize;
        int[] cardMargins;


        public LowerPayViewHolder(View itemView) {
            super(itemView);
            card = itemView.findViewById(ViewIds.cvLowerPay);

            titleText = itemView.findViewById(ViewIds.tvLowerPayText);
            validAnswerText = itemView.findViewById(ViewIds.tvLowerPayValidAnser);
            earnedText = itemView.findViewById(ViewIds.tvLowerPayEarned);

            titleColors = titleText.getTextColors();
            titleSize = titleText.getTextSize();
            validAnswerColors = validAnswerText.getTextColors();
            validAnswerSize = validAnswerText.getTextSize();
            earnedColors = earnedText.getTextColors();
            earnedSize = earnedText.getTextSize();
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) card.getLayoutParams();
            // Stored as left, top, right, bottom, and read back by index in that order in
            // bindItem.
            cardMargins = new int[]{lp.leftMargin, lp.topMargin, lp.rightMargin, lp.bottomMargin};
        }

    }
}
