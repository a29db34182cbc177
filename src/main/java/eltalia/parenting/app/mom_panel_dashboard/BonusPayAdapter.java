/*
 * Feeds a RecyclerView with the bonus-pay rows of a DashboardData, each card showing a title, a
 * valid-answer figure and an earned figure. The holder only looks up its views. The first time
 * bindItem styles a holder as the last row, it saves that holder's current colors, sizes and card
 * margins and sets lastStyled. When that holder is later bound to another position, the saved
 * values are put back and the flag is cleared. This keeps a recycled holder from carrying the gray
 * last-row look into a middle row.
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

public class BonusPayAdapter extends RecyclerView.Adapter {


    private DashboardData dashboardData;
    /**
     * Raw list of DashboardData.BonusPayItem elements cast in bindItem; updateData can make it
     * null, which getItemCount treats as 0 rows.
     */
    ArrayList items = null;
    private Context context;

    public BonusPayAdapter(Context context, DashboardData dashboardData) {

        this.context = context;
        this.dashboardData = dashboardData;
        // Null data or a null list both fall back to an empty list, giving 0 rows.
        if (dashboardData != null && dashboardData.getBonusPayItems() != null) {
            items = dashboardData.getBonusPayItems();
        } else {
            items = new ArrayList();
        }
    }

    @Override
    public BonusPayAdapter.BonusPayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.item_mompanel_dashboard_bonus_pay, parent, false);
        return new BonusPayAdapter.BonusPayViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BonusPayAdapter.BonusPayViewHolder vh = (BonusPayAdapter.BonusPayViewHolder) holder;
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
     * Example with four items: position 3 gets gray size-14 text and zero margins, while positions
     * 0 to 2 are restyled only if their holder was earlier styled as the last row.
     */
    public void bindItem(BonusPayAdapter.BonusPayViewHolder vh, int position) {
        vh.titleText.setText(((DashboardData.BonusPayItem) items.get(position)).getTitle());
        vh.validAnswerText.setText(((DashboardData.BonusPayItem) items.get(position)).getValidAnswer());
        vh.earnedText.setText(((DashboardData.BonusPayItem) items.get(position)).getEarned());

        // last row: gray text and no card margins
        if (position==items.size()-1){
            // The snapshot is taken only while lastStyled is false, so rebinding an already gray
            // holder to the last row does not overwrite the saved originals with gray values.
            if (!vh.lastStyled) {
                vh.titleColors = vh.titleText.getTextColors();
                vh.titleSize = vh.titleText.getTextSize();
                vh.validAnswerColors = vh.validAnswerText.getTextColors();
                vh.validAnswerSize = vh.validAnswerText.getTextSize();
                vh.earnedColors = vh.earnedText.getTextColors();
                vh.earnedSize = vh.earnedText.getTextSize();
            }
            vh.titleText.setTextColor(ContextCompat.getColor(context, ColorResources.gray700));
            vh.titleText.setTextSize(14);
            vh.validAnswerText.setTextColor(ContextCompat.getColor(context, ColorResources.gray700));
            vh.validAnswerText.setTextSize(14);
            vh.earnedText.setTextColor(ContextCompat.getColor(context, ColorResources.gray700));
            vh.earnedText.setTextSize(14);

             ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) vh.card.getLayoutParams();
            if (!vh.lastStyled) {
                // Margins are captured before setMargins zeroes them, and the flag is set only
                // after both text and margin values are saved.
                vh.cardMargins = new int[]{params.leftMargin, params.topMargin, params.rightMargin, params.bottomMargin};
                vh.lastStyled = true;
            }
             params.setMargins(0,0,0,0);
            vh.card.requestLayout();
        } else if (vh.lastStyled) {
            // restore the styling this holder had before it was used as the last row
            vh.titleText.setTextColor(vh.titleColors);
            // The sizes were read with getTextSize in pixels, so they are put back with
            // COMPLEX_UNIT_PX.
            vh.titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, vh.titleSize);
            vh.validAnswerText.setTextColor(vh.validAnswerColors);
            vh.validAnswerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, vh.validAnswerSize);
            vh.earnedText.setTextColor(vh.earnedColors);
            vh.earnedText.setTextSize(TypedValue.COMPLEX_UNIT_PX, vh.earnedSize);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) vh.card.getLayoutParams();
            params.setMargins(vh.cardMargins[0], vh.cardMargins[1], vh.cardMargins[2], vh.cardMargins[3]);
            vh.card.requestLayout();
            // Clearing the flag lets the next last-row binding of this holder take a fresh
            // snapshot.
            vh.lastStyled = false;
        }
    }

    /**
     * Keeps the row's views, plus the values needed to undo last-row styling once the holder has
     * been styled that way.
     */
    class BonusPayViewHolder extends RecyclerView.ViewHolder {

        RobotoTextView titleText, validAnswerText, earnedText;
        CardView card;

        // styling saved before the holder is first styled as the last row
        boolean lastStyled = false;
        ColorStateList titleColors, validAnswerColors, earnedColors;
        float titleSize, validAnswerSize, earnedSize;
        int[] cardMargins;


        public BonusPayViewHolder(View itemView) {
            super(itemView);

            card= itemView.findViewById(ViewIds.cvBonusPay);
            titleText = itemView.findViewById(ViewIds.tvBonusPayText);
            validAnswerText = itemView.findViewById(ViewIds.tvBasePayValidAnser);
            earnedText = itemView.findViewById(ViewIds.tvBasePayEarned);
        }

    }


    /**
     * Swaps in the new list and redraws all rows; null data empties the adapter.
     */
    public void updateData(DashboardData dashboardData) {
        if (dashboardData != null) {
            items = dashboardData.getBonusPayItems();
        } else {
            items = new ArrayList();
        }
        notifyDataSetChanged();
    }


}
