/*
 * Lists the legend of a pie chart: one row for each PollOption, with a coloured marker, the title
 * and the value as a percentage. bindSlice picks the marker's tint from the row's position alone,
 * so the order of the list decides which colour each option gets. onBindViewHolder casts to
 * PieViewHolder, the type that onCreateViewHolder returns. The adapter only reads the list and
 * never changes it.
 */
package app.polls;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.resources2.ColorResources;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import androidx.core.content.ContextCompat;
import polls.model.PollOption;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;

public class PieColumnAdapter extends RecyclerView.Adapter{
    private Context context;
    private ArrayList options;
    private int selectedIndex = 0;
    private int placeholderCount = 0;
    private boolean isFontset = false;

    public PieColumnAdapter(Context context, ArrayList options) {
        this.context = context;
        this.options = options;
    }

    /**
     * A null or empty list gives no rows, so bindSlice never reads a position outside the list.
     */
    public int getItemCount() {
        if(options != null && options.size() > 0){
            return this.options.size();
        }
        return 0;
    }

    /**
     * The value is formatted with exactly two decimals and the grouping separators of the default
     * locale. In an English locale, 33.3333 shows as ": 33.33%" and 1234.5 as ": 1,234.50%".
     */
    public void bindSlice(PieViewHolder holder,int position){
        PollOption option = (PollOption) options.get(position);
        holder.title.setText(option.getOptionTitle());
        NumberFormat formatter = new DecimalFormat("###,###,##0.00");
        holder.percentage.setText(": "+formatter.format(option.getValue())+"%");

        // legend colour per slice position; positions past 6 fall back to yellow
        if(position == 0){
            // Tinting recolours the marker's existing background drawable, so the shape it has in
            // the layout is kept.
            ViewCompat.setBackgroundTintList(holder.colorView, ColorStateList.valueOf(ContextCompat.getColor(context,ColorResources.polls_bermuda)));
        }else if(position == 1){
            ViewCompat.setBackgroundTintList(holder.colorView,ColorStateList.valueOf(ContextCompat.getColor(context,ColorResources.polls_tickle_pink)));
        }else if(position == 2){
            ViewCompat.setBackgroundTintList(holder.colorView,ColorStateList.valueOf(ContextCompat.getColor(context,ColorResources.polls_cerise_red)));
        }else if(position == 3){
            ViewCompat.setBackgroundTintList(holder.colorView,ColorStateList.valueOf(ContextCompat.getColor(context,ColorResources.polls_malibu)));
        }else if(position == 4){
            // Position 4 uses the same yellow as the fallback, so position 4 and positions 7
            // onward share one colour.
            ViewCompat.setBackgroundTintList(holder.colorView,ColorStateList.valueOf(ContextCompat.getColor(context,ColorResources.polls_yellow)));
        }else if(position == 5){
            ViewCompat.setBackgroundTintList(holder.colorView,ColorStateList.valueOf(ContextCompat.getColor(context,ColorResources.polls_magenta)));
        }else if(position == 6){
            ViewCompat.setBackgroundTintList(holder.colorView,ColorStateList.valueOf(ContextCompat.getColor(context,ColorResources.polls_red)));
        } else{
            ViewCompat.setBackgroundTintList(holder.colorView,ColorStateList.valueOf(ContextCompat.getColor(context,ColorResources.polls_yellow)));
        }

    }

    public PieViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // No parent is given, so the call returns the row's root view itself; PieViewHolder then
        // finds the marker, title and percentage inside it.
        view = inflater.inflate(LayoutIds.poll_pie_column_chartrow, null);

        return new PieViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PieViewHolder viewHolder = (PieViewHolder) holder;
        bindSlice(viewHolder,position);
    }

    public class PieViewHolder extends RecyclerView.ViewHolder{
        private LinearLayout container;
        View colorView;
        TextView title;
        TextView percentage;

        /**
         * Looks up the row's views once, so bindSlice does no id lookups on each bind.
         */
        public PieViewHolder(View itemView) {
            super(itemView);
            container = (LinearLayout) itemView.findViewById(ViewIds.llOptionHolder);
            colorView = itemView.findViewById(ViewIds.viewOptionColor);
            title = (TextView) itemView.findViewById(ViewIds.tvOptionTitle);
            percentage = (TextView) itemView.findViewById(ViewIds.tvGraphPercentage);
        }
    }

}
