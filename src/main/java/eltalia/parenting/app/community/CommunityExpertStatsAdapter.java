/*
 * Draws a table from stats. Row 0 shows the column titles from titles, and every later row reads
 * its cells from that model's JSON object. Each holder builds its cells as RobotoTextViews when it
 * is created, then finds them by tag. The tag is the column index followed by "1500". The cell
 * count is fixed from columnCount at creation time, and columnCount is 0 until updateStats runs.
 * So updateStats must run before the RecyclerView creates holders, or the rows have no cells to
 * fill.
 */
package eltalia.parenting.app.community;

import android.content.Context;
import android.graphics.Typeface;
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
import app.resources2.ViewIds;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.RobotoTextView;
import eltalia.parenting.network.model.CommunityExpertStatsModel;

import java.util.ArrayList;

public class CommunityExpertStatsAdapter extends RecyclerView.Adapter {

    /**
     * Set only by updateStats through parseIntSafe; both holder creation and binding loop up to
     * this count.
     */
    int columnCount = 0;
    /**
     * titles is only assigned by updateStats, and the header row reads titles.get(i) for every
     * column index.
     */
    private ArrayList stats, titles;
    private final Context context;
    /**
     * Appended to an int, so it builds string tags. Column 0 becomes "01500" and column 12 becomes
     * "121500", which stay distinct.
     */
    private final String tagSuffix="1500";

    public CommunityExpertStatsAdapter(Context context, ArrayList stats) {
        this.context = context;
        this.stats = stats;
    }

    @Override
    public int getItemCount() {
        return stats.size();
    }

    /**
     * Replaces both lists and the column count together, then rebinds every row.
     */
    public void updateStats(ArrayList items, ArrayList titles, String columnCount) {
        this.stats = items;
        this.titles = titles;
        this.columnCount = AppUtils.parseIntSafe(columnCount);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        StatsViewHolder vHolder=(StatsViewHolder)holder;
        // Data rows clear the background because a recycled holder may still carry the header's
        // rounded background.
        if (!(position == 0)) {
            vHolder.rowLayout.setBackground(null);
            CommunityExpertStatsModel model = (CommunityExpertStatsModel) stats.get(position);
            for (int i = 0; i < columnCount; i++) {
                ((TextView) vHolder.rowLayout.findViewWithTag(i+ tagSuffix)).setTextSize(12);
                // Cell i reads the key at keyArray index i+1. Example: keys [id, a, b] with 2
                // columns fill "a" then "b". If the key list is too short, the loop stops and the
                // remaining cells keep their old text.
                try {
                    // the first key of a row is skipped, columns read from the next one on
                    ((TextView) vHolder.rowLayout.findViewWithTag(i+ tagSuffix)).setText(""+model.getRowJsonObj().optString(model.getKeyArray().get(i+1)));
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
            }
        } else {
            // The header row gets the rounded gray box and 13 sp text, against 12 sp for data
            // rows.
            vHolder.rowLayout.setBackground(context.getResources().getDrawable(DrawableIds.top_rounded_rightside_gray100_box));
            for (int i = 0; i < columnCount; i++) {
                ((TextView) vHolder.rowLayout.findViewWithTag(i+ tagSuffix)).setTextSize(13);
                // Uppercases the first letter and lowercases the rest, so "TOTAL posts" becomes
                // "Total posts".
                String title=((CommunityExpertStatsModel)titles.get(i)).getTitle().substring(0,1).toUpperCase()+((CommunityExpertStatsModel)titles.get(i)).getTitle().substring(1).toLowerCase();
                ((TextView) vHolder.rowLayout.findViewWithTag(i+ tagSuffix)).setText(title);
            }
        }

        // The last row hides its divider with INVISIBLE so the row height stays the same. The
        // other rows set it visible again, which recycled holders need.
        if(position==(stats.size()-1)){
            vHolder.rulerView.setVisibility(View.INVISIBLE);
        }else{
            vHolder.rulerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(LayoutIds.item_expert_stats_view, viewGroup, false);
        // Passes the adapter's context so the cells are built with it; the row count of cells
        // comes from columnCount now.
        return new StatsViewHolder(view,i,context);
    }

    public class StatsViewHolder extends RecyclerView.ViewHolder {

        View rootView, rulerView;
        LinearLayout rowLayout;

        public StatsViewHolder(View itemView,int viewType,Context context) {
            super(itemView);
            rootView=itemView;
            rowLayout = (LinearLayout) rootView.findViewById(ViewIds.llayoutAddViewHeader);
            rulerView = rootView.findViewById(ViewIds.ruler);
            // Runs once per holder, so a later change to columnCount does not add or remove cells
            // in holders that already exist.
            for (int i = 0; i < columnCount; i++) {

                // The sizes are raw pixels, not dp: 320 px wide and 50 px tall, so the cells
                // appear smaller on denser screens.
                LinearLayout.LayoutParams vPramas = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 50);
                vPramas.width=320;
                vPramas.gravity= Gravity.CENTER;
                RobotoTextView textView = new RobotoTextView(context);
                textView.setLayoutParams(vPramas);
                textView.setGravity(4);
                textView.setTextStyle(Typeface.ITALIC,Typeface.NORMAL);
                textView.setTextSize(12);
                textView.setTextColor(context.getResources().getColor(ColorResources.gray600));
                textView.setPadding(5,2,5,2);
                // The tag must match the one built in onBindViewHolder, because binding finds each
                // cell only by this string.
                textView.setTag(i + tagSuffix);
                textView.setGravity(Gravity.CENTER);
                rowLayout.addView(textView);
            }
        }
    }
}
