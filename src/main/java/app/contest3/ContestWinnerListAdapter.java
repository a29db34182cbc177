/*
 * Lists contests in a vertical list, where each row holds a title and a nested horizontal list of
 * that contest's winners driven by a new ContestWinnerItemAdapter. The outer adapter registers
 * itself as the listener of each inner adapter and passes winner clicks on to its own
 * ContestWinnerListListener. Nothing is shown until setContests supplies a list. Tapping a row's
 * title opens that contest's detail screen.
 */
package app.contest3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import eltalia.commonlibrary.app.view.CustomRecyclerView;
import eltalia.parenting.app.utils.IntentUtils;
import eltalia.parenting.network.model.memory_contest.ModelContestWinnerLanding;

import java.util.ArrayList;

import app.config4.UserProfileManager;
import app.discussion.adapter.SpacingItemDecoration;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;

public class ContestWinnerListAdapter extends RecyclerView.Adapter implements ContestWinnerItemAdapter.ContestWinnerItemListener {
    public Context context;
    public ArrayList contests;
    /**
     * Overwritten on every bind, so it and winnerItemAdapter only refer to the most recently bound
     * row.
     */
    private ModelContestWinnerLanding contest;
    public ContestWinnerListListener listener;
    public ContestWinnerItemAdapter winnerItemAdapter;
    public UserProfileManager preferenceHelper;
    public final String logTag = "ContestWinnerListAdapter";


    public ContestWinnerListAdapter(ContestWinnerListListener listener, Context ctx) {
        this.listener = listener;
        this.context = ctx;
        preferenceHelper = UserProfileManager.getInstance(ctx);
    }

    @Override
    public void onWinnerNameClick(int winnerPosition, int contestPosition) {
        listener.onContestWinnerClick(winnerPosition, contestPosition);
    }

    @Override
    public void onWinnerImageClick(int winnerPosition, int contestPosition) {
        listener.onContestImageClick(winnerPosition, contestPosition);
    }


    @Override
    public int getItemCount() {
        // A null or empty list both count as zero rows.
        if (contests != null && contests.size() > 0) {
            return contests.size();
        }
        return 0;
    }

    public ArrayList getContests() {
        return contests;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindContest((ContestWinnerTabViewHolder) holder, position);
    }

    public void bindContest(ContestWinnerTabViewHolder holder, int position) {
        contest = ((ModelContestWinnerLanding) contests.get(position));

        // A recycled row already carries the decoration from its earlier bind. Removing the first
        // one before adding keeps the spacing from growing on each rebind; only index 0 is
        // removed, so this works while a single decoration is added.
        if (holder.winnersRecycler.getItemDecorationCount() > 0 && holder.winnersRecycler.getItemDecorationAt(0) != null) {
            holder.winnersRecycler.removeItemDecoration(holder.winnersRecycler.getItemDecorationAt(0));
        }
        holder.winnersRecycler.addItemDecoration(new SpacingItemDecoration(10, 0, 4, context));
        // Each bind builds a fresh inner adapter and passes the row position, so winner clicks
        // report which contest they came from.
        winnerItemAdapter = new ContestWinnerItemAdapter(context, contest.getModelContestWinnersList(), this, position);

        LinearLayoutManager llm1 = new LinearLayoutManager(context);
        llm1.setOrientation(LinearLayoutManager.HORIZONTAL);
        // The layout manager is also replaced on each bind, which resets the inner list's scroll
        // position when a row is reused.
        holder.winnersRecycler.setLayoutManager(llm1);
        holder.winnersRecycler.setAdapter(winnerItemAdapter);

        holder.titleText.setText(contest.getTitle());


    }

    @Override
    public ContestWinnerTabViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater li = (LayoutInflater) viewGroup.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflating against the parent without attaching keeps the row's XML layout params.
        View view = li.inflate(LayoutIds.contest_winner_tab_layout, viewGroup, false);
        return new ContestWinnerTabViewHolder(view, viewGroup.getContext());
    }

    /**
     * Replaces the list reference and redraws every row; the caller's list is not copied.
     */
    public void setContests(ArrayList contests) {
        this.contests = contests;
        notifyDataSetChanged();
    }

    public class ContestWinnerTabViewHolder extends RecyclerView.ViewHolder {

        private final TextView titleText;
        private CustomRecyclerView winnersRecycler;

        public ContestWinnerTabViewHolder(View itemView, final Context context) {
            super(itemView);

            titleText = itemView.findViewById(ViewIds.tvContestTitle);
            winnersRecycler = itemView.findViewById(ViewIds.rvItem);

            titleText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is NO_POSITION while the row is being removed or re-laid
                    // out, so the tap is ignored then, as it is for a null entry. Only the contest
                    // id and false are meaningful arguments; the rest are empty strings.
                    if (ContestWinnerListAdapter.this.contests != null && getAdapterPosition() != RecyclerView.NO_POSITION && ContestWinnerListAdapter.this.contests.get(getAdapterPosition()) != null)
                        IntentUtils.startContestDetail(ContestWinnerListAdapter.this.context, ((ModelContestWinnerLanding) ContestWinnerListAdapter.this.contests.get(getAdapterPosition())).getContest_id(), false, "", "", "", "", "");
                }
            });


        }
    }

    /**
     * winnerPosition is the index within a contest's winner list and contestPosition is the
     * contest's row in the outer list.
     */
    public interface ContestWinnerListListener {
        void onContestWinnerClick(int winnerPosition, int contestPosition);

        void onContestImageClick(int winnerPosition, int contestPosition);
    }

}
