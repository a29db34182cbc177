/*
 * Feeds a RecyclerView with the base-pay rows of a DashboardData, one card per item showing a
 * title, a valid-answer figure and an earned figure. The constructor and updateData pick the list
 * from the data. onCreateViewHolder inflates the row and the holder captures the row's initial
 * styling. bindItem then fills the texts and styles the row by position. The final row is drawn in
 * gray at a fixed size with its card margins cleared. Every other row is reset to the captured
 * styling, because RecyclerView reuses holders across positions.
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

public class BasePayAdapter extends RecyclerView.Adapter {


    private DashboardData dashboardData;
    /**
     * Raw list of DashboardData.BasePayItem elements that bindItem casts one by one; updateData
     * can set it to null when the data has no list, and getItemCount then reports 0 rows.
     */
    ArrayList items = null;
    private Context context;

    public BasePayAdapter(Context context, DashboardData dashboardData) {

        this.context = context;
        this.dashboardData = dashboardData;
        // A missing data object or a missing list both fall back to an empty list, so the adapter
        // starts with 0 rows instead of a null list.
        if (dashboardData != null && dashboardData.getBasePayItems() != null) {
            items = dashboardData.getBasePayItems();
        } else {
            items = new ArrayList();
        }
    }

    @Override
    public BasePayAdapter.BasePayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.item_mompanel_dashboard_base_pay, parent, false);
        return new BasePayAdapter.BasePayViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BasePayAdapter.BasePayViewHolder vh = (BasePayAdapter.BasePayViewHolder) holder;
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
     * Example with three items: positions 0 and 1 take the captured styling, and position 2
     * matches items.size()-1 and gets the last-row look.
     */
    public void bindItem(BasePayAdapter.BasePayViewHolder vh, int position) {
        vh.titleText.setText(((DashboardData.BasePayItem) items.get(position)).getTitle());
        vh.validAnswerText.setText(((DashboardData.BasePayItem) items.get(position)).getValidAnswer());
        vh.earnedText.setText(((DashboardData.BasePayItem) items.get(position)).getEarned());

        // last row: gray text and no card margins
        if (position==items.size()-1){
            vh.titleText.setTextColor(ContextCompat.getColor(context, ColorResources.gray700));
            // The single-argument setTextSize takes 14 in that method's default unit, not in
            // pixels like the restore branch below.
            vh.titleText.setTextSize(14);
            vh.validAnswerText.setTextColor(ContextCompat.getColor(context, ColorResources.gray700));
            vh.validAnswerText.setTextSize(14);
            vh.earnedText.setTextColor(ContextCompat.getColor(context, ColorResources.gray700));
            vh.earnedText.setTextSize(14);

             // The margins are changed on the existing params object in place, so requestLayout is
             // needed for the card to be measured again with zero margins.
             ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) vh.card.getLayoutParams();
             params.setMargins(0,0,0,0);
            vh.card.requestLayout();
        } else {
            // other rows: the styling the holder had when it was inflated
            vh.titleText.setTextColor(vh.titleColor);
            // titleSize came from getTextSize, which returns pixels, so COMPLEX_UNIT_PX puts back
            // exactly the inflated size.
            vh.titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, vh.titleSize);
            vh.validAnswerText.setTextColor(vh.validAnswerColor);
            vh.validAnswerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, vh.validAnswerSize);
            vh.earnedText.setTextColor(vh.earnedColor);
            vh.earnedText.setTextSize(TypedValue.COMPLEX_UNIT_PX, vh.earnedSize);
            // cardMargins stays null when the card's layout params were not MarginLayoutParams at
            // inflation; the margins are then left as they are.
            if (vh.cardMargins != null) {
                ((ViewGroup.MarginLayoutParams) vh.card.getLayoutParams()).setMargins(vh.cardMargins[0],
                        vh.cardMargins[1], vh.cardMargins[2], vh.cardMargins[3]);
                vh.card.requestLayout();
            }
        }
    }

    /**
     * Holds the row's views and a snapshot of their text colors, text sizes and card margins,
     * taken right after inflation before any binding changes them; bindItem uses it to undo
     * last-row styling when the holder is reused.
     */
    class BasePayViewHolder extends RecyclerView.ViewHolder {

        RobotoTextView titleText, validAnswerText, earnedText;
        CardView card;
        ColorStateList titleColor, validAnswerColor, earnedColor;
        float titleSize, validAnswerSize, earnedSize;
        int[] cardMargins;


        public BasePayViewHolder(View itemView) {
            super(itemView);

            card= itemView.findViewById(ViewIds.cvBasePay);
            titleText = itemView.findViewById(ViewIds.tvBasePayText);
            validAnswerText = itemView.findViewById(ViewIds.tvBasePayValidAnser);
            earnedText = itemView.findViewById(ViewIds.tvBasePayEarned);

            titleColor = titleText.getTextColors();
            titleSize = titleText.getTextSize();
            validAnswerColor = validAnswerText.getTextColors();
            validAnswerSize = validAnswerText.getTextSize();
            earnedColor = earnedText.getTextColors();
            earnedSize = earnedText.getTextSize();
            if (card.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) card.getLayoutParams();
                // Stored as left, top, right, bottom, the same order bindItem passes back to
                // setMargins.
                cardMargins = new int[]{lp.leftMargin, lp.topMargin, lp.rightMargin, lp.bottomMargin};
            }
        }

    }


    /**
     * Replaces the list and redraws every row through notifyDataSetChanged; a null argument
     * empties the adapter.
     */
    public void updateData(DashboardData dashboardData) {
        if (dashboardData != null) {
            items = dashboardData.getBasePayItems();
        } else {
            items = new ArrayList();
        }
        notifyDataSetChanged();
    }


}
