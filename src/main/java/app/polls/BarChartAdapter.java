/*
 * Shows poll results as a list of horizontal bars, one row for each PollOption in the given list.
 * The constructor copies every option's value into percentages and stores the position of the
 * largest in maxIndex. bindBar compares each row's position with maxIndex to paint that one row
 * pink and the others gray. onBindViewHolder casts the holder from onCreateViewHolder and passes
 * it to bindBar, so both must keep using BarViewHolder. maxIndex is computed only once, so later
 * changes to the option values do not move the highlight.
 */
package app.polls;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources2.ColorResources;
import app.resources2.DrawableIds;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import androidx.core.content.ContextCompat;
import eltalia.commonlibrary.app.utils.LayoutUtils;
import polls.model.PollOption;

import java.util.ArrayList;
import java.util.Collections;

public class BarChartAdapter extends RecyclerView.Adapter{
    private Context context;
    private ArrayList options;
    private ArrayList percentages;
    private int maxIndex;
    private int placeholderCount = 0;
    public BarChartAdapter(Context context, ArrayList options) {
        this.context = context;
        this.options = options;
        // Values are kept in list order to match positions. An empty or null list leaves
        // no position highlighted. On ties, only the first highest position
        // is highlighted.
        percentages = new ArrayList();

        if(options != null && options.size()> 0){
            for (int i = 0; i< options.size(); i++){
                percentages.add(((PollOption)options.get(i)).getValue());
            }
        }
        // index of the option with the highest share
        maxIndex = percentages.isEmpty() ? -1 : percentages.indexOf(Collections.max(percentages));
    }

    /**
     * A null or empty list gives zero rows, so bindBar is never asked to bind a position in that
     * case.
     */
    public int getItemCount() {
        if(options != null && options.size() > 0){
            return this.options.size();
        }
        return 0;
    }

    /**
     * The bar gets the value cut to an int, while the label shows the whole value, so 66.7 fills
     * the bar to 66 and reads "66.7%". Both branches set the drawable and both text colours, so a
     * recycled row never keeps the pink highlight of the option it showed before.
     */
    public void bindBar(BarViewHolder holder,int position){
        PollOption option = (PollOption) options.get(position);
        holder.title.setText(option.getOptionTitle());
        holder.progressBar.setProgress((int)option.getValue());
        holder.percentage.setText(option.getValue()+"%");
        LayoutUtils.setWidthAndHeightByRatio(context,holder.container,1.05f,9.3142f);

        if(position == maxIndex){
            holder.progressBar.setProgressDrawable(context.getResources().getDrawable(DrawableIds.hor_progress_filled_pink));
            holder.percentage.setTextColor(ContextCompat.getColor(context, ColorResources.comm_pink));
            holder.title.setTextColor(ContextCompat.getColor(context, ColorResources.comm_pink));
        }else{
            holder.progressBar.setProgressDrawable(context.getResources().getDrawable(DrawableIds.hor_progress_filled));
            holder.percentage.setTextColor(ContextCompat.getColor(context, ColorResources.gray600));
            holder.title.setTextColor(ContextCompat.getColor(context, ColorResources.gray600));
        }
    }

    public BarViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // No parent is given, so the call returns the row's root view itself; BarViewHolder then
        // finds its child views by id inside it.
        view = inflater.inflate(LayoutIds.polls_result_bar_chart_row, null);

        return new BarViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BarViewHolder viewHolder = (BarViewHolder) holder;
        bindBar(viewHolder,position);
    }

    /**
     * Looks up the bar, the title, the percentage label and the RelativeLayout container once, so
     * bindBar does no id lookups on each bind.
     */
    public class BarViewHolder extends RecyclerView.ViewHolder{
        ProgressBar progressBar;
        TextView title;
        TextView percentage;
        RelativeLayout container;
        public BarViewHolder(View itemView) {
            super(itemView);
            progressBar = (ProgressBar) itemView.findViewById(ViewIds.progBaProgressStatus);
            title = (TextView)itemView.findViewById(ViewIds.tvPollsOptinName);
            percentage = (TextView)itemView.findViewById(ViewIds.tvPogressPercentage);
            container = (RelativeLayout)itemView.findViewById(ViewIds.rlProgresbar);
        }
    }
}
