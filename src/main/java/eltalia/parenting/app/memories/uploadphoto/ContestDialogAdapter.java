/*
 * Shows active contests as rows in a RecyclerView, one title per row. setContests swaps in a new
 * backing list and redraws every row. A click on a row passes that row's adapter position to the
 * listener given at construction. The list is untyped, and each element is cast to
 * ModelActiveContest when its row is bound.
 */
package eltalia.parenting.app.memories.uploadphoto;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import eltalia.parenting.network.model.memory_contest.ModelActiveContest;

import java.util.ArrayList;

import app.resources2.ArrayIds;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;

public class ContestDialogAdapter extends RecyclerView.Adapter<ContestDialogAdapter.ContestViewHolder> {

    private String tag = "AdapterContestDialog";
    private Context context;
    private int[] placeholderColors;
    private ContestClickListener listener;
    private ArrayList contests;

    public ContestDialogAdapter(ContestClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ContestViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        context = parent.getContext();
        placeholderColors = context.getResources().getIntArray(ArrayIds.place_holder_colors);
        // attachToRoot is false because the RecyclerView adds the row view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_dialog_active_contest, parent, false);
        ContestViewHolder vh = new ContestViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull ContestViewHolder holder, int position) {

        bindContest(holder,  position);

    }

    @Override
    public int getItemCount() {
        // Until setContests is called with a list, the adapter reports zero rows, so nothing is
        // bound.
        return contests == null ? 0 : contests.size();
    }

    public void setContests(ArrayList contests) {
        // The caller's list is kept by reference, and notifyDataSetChanged redraws every row
        // rather than working out which rows changed.
        this.contests = contests;
        notifyDataSetChanged();
    }

    interface ContestClickListener {
        void onItemClick(int position);
    }

    public class ContestViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout contestLayout;
        public TextView name, selectIcon;
        public View divider;

        public ContestViewHolder(View v) {
            super(v);
            contestLayout = (RelativeLayout) v.findViewById(ViewIds.rlContest);
            name = (TextView) v.findViewById(ViewIds.tvName);
            selectIcon = (TextView) v.findViewById(ViewIds.tvSelectIcon);
            divider = v.findViewById(ViewIds.devider);
            contestLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so a row that has moved reports where it
                    // is now. During removal, RecyclerView can report NO_POSITION (-1), and that
                    // value is passed on unchanged.
                    listener.onItemClick(getAdapterPosition());
                }
            });

        }
    }

    public void bindContest(ContestViewHolder holder, int position) {
        // An element that is not a ModelActiveContest throws ClassCastException here.
        holder.name.setText(((ModelActiveContest) contests.get(position)).getTitle());

        // Holders are recycled, so both branches set visibility explicitly. With 3 contests, only
        // position 2 hides its divider.
        if(position==getItemCount()-1)holder.divider.setVisibility(View.GONE);
        else holder.divider.setVisibility(View.VISIBLE);

    }
}
