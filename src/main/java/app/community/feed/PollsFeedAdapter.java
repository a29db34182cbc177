/*
 * Shows a list of polls in a RecyclerView and hands view-type choice, holder creation and binding
 * to PollViewHelper. The adapter passes itself into each created holder as the PositionListener. A
 * holder's onPositionChanged call then toggles that poll's expanded-description state and redraws
 * only that row. items stays null until setItems is called, and getItemCount reports 0 until then.
 */
package app.community.feed;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.poll.presenter.PollView;
import app.poll.presenter.PositionListener;
import app.polls.PollViewHelper;
import polls.model.PollData;

public class PollsFeedAdapter extends RecyclerView.Adapter implements PositionListener {
    private ArrayList<PollData> items;
    private PollView listener;
    private Context context;

    public PollsFeedAdapter(Context context, PollView _listener) {
        this.context = context;
        listener = _listener;
    }

    @Override
    public int getItemViewType(int position) {
        // RecyclerView asks only for positions below getItemCount, so items is non-null whenever
        // this runs.
        return PollViewHelper.getPollViewType(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items != null && items.size() > 0 ? items.size() : 0;
    }

    @Override
    public void onPositionChanged(int postion) {
        if (items != null && postion >= 0 && postion < items.size()) {
            items.get(postion).setIsPollDescriptionExpanded(!items.get(postion).getIsPollDescriptionExpanded());
            notifyItemChanged(postion);
        }
    }

    public ArrayList<PollData> getItems() {
        return items;
    }

    /**
     * The caller's list is kept by reference, and notifyDataSetChanged redraws every row.
     */
    public void setItems(ArrayList<PollData> polls) {
        this.items = polls;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binding happens only for the ten listed holder classes; a holder of any other class is
        // left as it is.
        if (holder instanceof PollViewHelper.ThankYouViewHolder || holder instanceof PollViewHelper.SingleChoiceViewHolder
                || holder instanceof PollViewHelper.TextInputViewHolder || holder instanceof PollViewHelper.RatingViewHolder
                || holder instanceof PollViewHelper.ImageViewHolder || holder instanceof PollViewHelper.BarChartViewHolder
                || holder instanceof PollViewHelper.ColumnChartViewHolder || holder instanceof PollViewHelper.PieChartViewHolder
                || holder instanceof PollViewHelper.RatingResultViewHolder || holder instanceof PollViewHelper.ImageResultViewHolder) {
            PollData item = items.get(position);
            PollViewHelper.bindPollViewHolder(context,position,holder,item);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // Only view types 0 to 9 get a holder from PollViewHelper, with this adapter as the
        // position listener. Any other type returns null.
        if (viewType == 0 || viewType == 1 || viewType == 2 || viewType ==3 ||
                viewType == 4 || viewType == 5 || viewType == 6 || viewType == 7 ||
                viewType == 8 || viewType == 9 ){
            viewHolder = PollViewHelper.createViewHolder(listener,this,context,null,
                    parent,viewType,false,null,"Polls|Landing|Community");
        }
        return viewHolder;
    }
}
